/*
 * Decimal parameter type that keeps its bounds as read from JSON and returns them multiplied by
 * 100 through its getters.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MoneyParameterType(
    private val minValue: Long,
    private val maxValue: Long,
    val precision: Int,
    val scale: Int
) : PaymentParameterType(), Parcelable {

    /**
     * A stored maxValue of 5 returns 500; the Long multiplication wraps silently on overflow.
     */
    fun getMaxValue(): Long {
        return this.maxValue * 100
    }

    fun getMinValue(): Long {
        return this.minValue * 100
    }
}
