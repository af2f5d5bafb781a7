/*
 * Describes how an amount is offered for input, with currency, default, bounds, quick-pick values
 * and an optional rate, filled from JSON by Gson.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The defaults, such as RUB and a 300000.0 start value within 1.0 to 100000000.0, apply when the
 * constructor is called without those arguments.
 */
@Parcelize
data class DisplaySettings(
    @SerializedName("currencyCode")
    val currencyCode: String = "RUB",

    @SerializedName("defaultValue")
    val defaultValue: Double = 300000.0,

    @SerializedName("maxValue")
    val maxValue: Double = 100000000.0,

    @SerializedName("minValue")
    val minValue: Double = 1.0,

    @SerializedName("quickValues")
    val quickValues: List<QuickValue> = emptyList(),

    @SerializedName("ignoreRate")
    val ignoreRate: Double? = null
) : Parcelable
