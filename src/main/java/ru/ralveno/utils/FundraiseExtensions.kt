/*
 * Converts amount text to whole cents and back with two-decimal HALF_UP rounding: a parsed 10.5
 * gives 1050, null gives 0, and 1050 gives "10.50".
 */
package ru.ralveno.utils

import java.math.BigDecimal
import java.math.RoundingMode
import ru.ralveno.ui.widgets.textinput.parseAmount

fun String?.parseAmountToCents(): Long = BigDecimal(this?.parseAmount() ?: 0.0)
    .setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal(100)).toLong()

fun Long.centsToString(): String = BigDecimal(this / 100.0)
    .setScale(2, RoundingMode.HALF_UP).toString()
