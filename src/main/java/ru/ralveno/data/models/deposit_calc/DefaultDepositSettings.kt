/*
 * Describes the starting state of a deposit entry as decoded by Gson, pairing a currency code with
 * Long sums and a default DepositLength.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the bounds are stored here; comparing defaultDepositValue with minDepositSum and
 * maxDepositSum is left to the code that reads this class.
 */
@Parcelize
data class DefaultDepositSettings(
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("defaultDepositValue")
    val defaultDepositValue: Long,
    @SerializedName("depositLength")
    val depositLength: DepositLength,
    @SerializedName("depositQuickValues")
    val depositQuickValues: List<DepositQuickValue>,
    @SerializedName("maxDepositSum")
    val maxDepositSum: Long,
    @SerializedName("minDepositSum")
    val minDepositSum: Long
) : Parcelable
