/*
 * Gson-parsed entry pairing a rate with a day count and minSum and maxSum bounds, made Parcelable
 * through Parcelize.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositInterestRate(
    @SerializedName("days")
    val days: Int,
    @SerializedName("maxSum")
    val maxSum: Double,
    @SerializedName("minSum")
    val minSum: Double,
    @SerializedName("rate")
    val rate: Double
):Parcelable
