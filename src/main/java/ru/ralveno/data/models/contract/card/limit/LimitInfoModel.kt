/*
 * Describes one limit with Float minimum, maximum, used amount and chosen current value, mapped by
 * Gson. The Coin getters turn each amount into Long hundredths on every read, and give null where
 * the amount is null. Only currentValue and isChanged can change, and cloneObject copies all six
 * fields so that those edits need not reach the original.
 */
package ru.ralveno.data.models.contract.card.limit

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToLong

data class LimitInfoModel(
    @SerializedName("hideAvailable")
    val hideAvailable: Boolean = true,
    @SerializedName("minValue")
    val minValue: Float? = null,
    @SerializedName("maxValue")
    val maxValue: Float? = null,
    @SerializedName("amountUsed")
    val amountUsed: Float? = null,
    @SerializedName("currentValue")
    var currentValue: Float? = -1f,
    @SerializedName("isChanged")
    var isChanged: Boolean = false
) {
    /**
     * Amounts in hundredths: 12.5 gives 1250. roundToLong rounds to the nearest unit, so Float
     * rounding error does not lose one unit.
     */
    val maxValueCoin: Long?
        get() = maxValue?.let { (it * 100).roundToLong() }
    val minValueCoin: Long?
        get() = minValue?.let { (it * 100).roundToLong() }
    val amountUsedCoin: Long?
        get() = amountUsed?.let { (it * 100).roundToLong() }
    /**
     * currentValue defaults to -1f, so an unset value reads here as -100 rather than null.
     */
    val currentValueCoin: Long?
        get() = currentValue?.let { (it * 100).roundToLong() }

    fun cloneObject() = LimitInfoModel(
        hideAvailable = hideAvailable,
        minValue = minValue,
        maxValue = maxValue,
        amountUsed = amountUsed,
        currentValue = currentValue,
        isChanged = isChanged
    )
}
