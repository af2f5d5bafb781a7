/*
 * Pairs two strings under the annotated JSON names, filled by Gson and sent across Android
 * components as a Parcelable.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositConditionsLabel(
	@SerializedName("depositTypeLabel") val depositTypeLabel: String,
	@SerializedName("depositTypeSubLabel") val depositTypeSubLabel: String
) : Parcelable
