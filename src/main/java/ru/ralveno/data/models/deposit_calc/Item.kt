/*
 * Holds one product's terms, currency, interest rates, code and replenishment period, filled from
 * JSON by Gson and passed as a Parcelable.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field except product2Code is var, so an instance can be changed after parsing.
 */
@Parcelize
data class Item(
    @SerializedName("terms")
    var terms: List<String>,

    @SerializedName("currencyCode")
    var currencyCode: String,

    @SerializedName("depositInterestRates")
    var depositInterestRates: List<DepositInterestRate>,

    @SerializedName("product2Code")
    val product2Code: String,

    @SerializedName("replenishmentPeriod")
    var replenishmentPeriod: Int
) : Parcelable
