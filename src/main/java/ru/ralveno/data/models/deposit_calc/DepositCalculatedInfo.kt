/*
 * Carries three strings of a calculated deposit result, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositCalculatedInfo(
	@SerializedName("currencyCode") val currencyCode: String,
	@SerializedName("interestLabel") val interestLabel: String,
	@SerializedName("valueByDepositEndLabel") val valueByDepositEndLabel: String
) : Parcelable
