/*
 * Formats money strings. The helpers group digits with non-breaking spaces, trim leading zeros and
 * strip spaces. splitAmount turns a Long into integer and cent strings. parseAmount turns typed
 * text into a grouped integer part and an optional fractional part.
 */
package ru.ralveno.utils

import kotlin.math.abs

class AmountFormatter {

    companion object {

        @JvmStatic
        fun groupDigits(numberString: String, inverted: Boolean): String {
            val result = StringBuilder()
            for (i in 0 until numberString.length) {
                result.append(numberString[if (inverted) numberString.length - i - 1 else i])
                if (i % 3 == 2 && i != numberString.length - 1 &&
                    numberString[if (inverted) numberString.length - i - 2 else i + 1] != '-') {
                    result.append("\u00a0")
                }
            }
            if (inverted) {
                result.reverse()
            }
            return result.toString()
        }

        @JvmStatic
        fun stripLeadingZeros(input: String): String {
            val lastIndex = input.length - 1
            var i = 0
            var pos = 0
            while (i < lastIndex && input[i] == '0') {
                i++
                if (Character.isDigit(input[i])) {
                    pos++
                } else {
                    break
                }
            }
            return input.substring(pos)
        }

        @JvmStatic
        fun removeSpaces(string: String) = string
            .replace("\u00a0", "", false)
            .replace(" ", "", false)
    }

    /**
     * With showCents, the amount is in hundredths. Example: 12345 gives ("123", "45") and 12300
     * gives ("123", null). For -5, integer division gives "0", so the minus is prepended to
     * produce ("-0", "05"). Cents below 10 are zero-padded.
     */
    fun splitAmount(amount: Long, showCents: Boolean): AmountPart {
        val integer = if (showCents) (amount / 100).toString() else amount.toString()
        val fractional = if (showCents) abs(amount % 100) else 0L
        return AmountPart(
            integer.let {
                return@let if (amount < 0) {
                    if (!it.startsWith("-")) {
                        "-$it"
                    }
                    else {
                        it
                    }
                }
                else
                    it
            },
            if (fractional != 0L) fractional.toString().let { if (fractional < 10) "0$it" else it } else null
        )
    }

    /**
     * Removes whitespace and treats '.' as ','. The part before the first comma is grouped.
     * Example: "1 234.50" gives ("1 234", "50"), while "12.00" and "12," give ("12", null) because
     * an all-zero or empty fraction becomes null. Null or whitespace-only input gives (null,
     * null).
     */
    fun parseAmount(amount: String?): AmountPart {
        var integer: String? = null
        var fractional: String? = null
        amount?.replace(Regex("\\s"), "")?.replace(".", ",")?.let { numberWithoutSpaces ->
            if (numberWithoutSpaces.isNotEmpty()) {
                val commaPos = numberWithoutSpaces.indexOf(",")
                if (commaPos != -1) {
                    val integerAmount = numberWithoutSpaces.substring(0, commaPos)
                    integer = groupDigits(integerAmount, true)
                    if (commaPos + 1 < numberWithoutSpaces.length) {
                        fractional = numberWithoutSpaces.substring(commaPos + 1)
                        fractional?.also {
                            val stripped = it.replace("0", "")
                            if (stripped.isEmpty()) {
                                fractional = null
                            }
                        }
                    }
                } else {
                    integer = groupDigits(numberWithoutSpaces, true)
                }
            }
        }
        return AmountPart(integer, fractional)
    }


    data class AmountPart(
        val intPart: String?,
        val fracPart: String?
    )
}
