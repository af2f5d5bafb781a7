/*
 * Input filter that accepts an edit only while the current field text matches a pattern of digits
 * with a limited fraction.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(digitsAfterZero: Int) : InputFilter {

    /**
     * Allows up to digitsAfterZero - 1 fraction digits: with 3, "12.34" matches and "12.345" does
     * not. The second alternative also matches an empty text or a lone period.
     */
    private var pattern: Pattern = Pattern.compile("[0-9]+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)|(\\.)?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The check runs on dest, the text before this edit, not on the text the edit would
        // produce. Returning "" drops the input, and null keeps it unchanged.
        val matcher = pattern.matcher(dest)
        return if (!matcher.matches())
            ""
        else
            null
    }
}
