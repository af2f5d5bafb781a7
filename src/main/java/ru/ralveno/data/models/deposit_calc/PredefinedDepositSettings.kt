/*
 * Preset deposit inputs parsed by Gson: an amount, a code string and a term in days, passable
 * between components as Parcelable.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PredefinedDepositSettings(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("code")
    val code: String,
    @SerializedName("days")
    val days: Int
): Parcelable
