/*
 * Number formatting helpers built on java.text.DecimalFormat, plus a check that turns whole values
 * into Int.
 */
package ru.ralveno.utils.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Number.formatNumber(
        positivePrefixValue: String = "",
        negativePrefixValue: String = "-",
        trimNullable: Boolean = true,
        decimalLength: Int = 1,
        fractionDigits: Int = 0,
        decimalSeparator: Char = '.',
        groupSeparator: Char = ' '
): String {
    val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH).apply {
        this.decimalSeparator = decimalSeparator
        this.groupingSeparator = groupSeparator
    }
    // With the defaults, 1234.56 gives "1 234.6". If fractionDigits exceeds decimalLength,
    // DecimalFormat raises the maximum to match.
    return DecimalFormat("###,###.##").apply {
        maximumFractionDigits = decimalLength
        minimumFractionDigits = fractionDigits
        this.decimalFormatSymbols = decimalFormatSymbols
        // With trimNullable, zero gets no positive prefix, so a prefix of "+" gives "+5" for 5 but
        // "0" for 0.
        this.positivePrefix = if (trimNullable && this@formatNumber.toDouble() == 0.0) "" else positivePrefixValue
        this.negativePrefix = negativePrefixValue
    }.format(this)
}

fun Double.formatThousands(): String {
    val df = DecimalFormat("#.#")
    // Divides by 1000 and keeps at most one decimal, using HALF_EVEN rounding and the default
    // locale's symbols. 1250.0 gives "1.2" and 1500.0 gives "1.5".
    val thousand = this / 1000

    return df.format(thousand)
}

val Number.normalizeNumber: Number
    get() {
        return if (isWholeNumber()) this.toInt()
        else this.toDouble()
    }

fun Number.isWholeNumber(): Boolean {
    // The comparison goes through Int, so a double outside the Int range reports false.
    return this.toInt().toDouble() == this.toDouble()
}
