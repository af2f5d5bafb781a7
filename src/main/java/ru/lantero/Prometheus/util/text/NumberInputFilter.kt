/*
 * Limits numeric input to digits, spaces and one decimal separator with a bounded number of
 * fraction digits, and after each edit rewrites the whole text as a formatted amount. As an
 * InputFilter it returns null to accept inserted text unchanged, or else the corrected text;
 * spannable sources are edited in place and others are rebuilt as a new string. Rewriting the
 * Editable fires the watcher again, so a flag skips that nested pass.
 */
package ru.lantero.Prometheus.util.text

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import ru.ralveno.utils.MoneyUtils

/**
 * Фильтр для полей с ограниченным вводом числа
 */
class NumberInputFilter(precision: Int) : InputFilter, TextWatcher {
    /**
     * Negative precision is clamped to 0, and zero or negative precision forbids any separator.
     */
    private val mValidPrecision = if (precision < 0) 0 else precision
    private val mDoNotAllowFraction = precision <= 0
    private var isUpdating = false

    private fun isSpace(c: Char) = c == ' ' || c == '\u00A0'

    override fun afterTextChanged(s: Editable) {
        // Re-entry guard: s.replace below notifies this watcher again while isUpdating is still
        // true.
        if (isUpdating) return

        isUpdating = true

        val source = s.toString()

        var sum = MoneyUtils.MoneyStringBuilder()
            .setAmountFromString(source)
            .setCurrencyCode("")
            .setBoldFraction(false)
            .build()
            .toString()

        // The formatted amount gets a suffix built from the raw source: a source ending in ",0" or
        // ".0" appends ",0", and one ending in ".000" appends only ",00". The suffix always uses a
        // comma, even when the source had a dot.
        when {
            source.endsWith(".") || source.endsWith(",") -> sum += ","
            source.endsWith(".0") || source.endsWith(",0") -> sum += ",0"
            source.endsWith(".00") ||
                    source.endsWith(",00") ||
                    source.endsWith(".000") ||
                    source.endsWith(",000") -> sum += ",00"
        }

        s.replace(0, s.length, sum)

        isUpdating = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {

        if (source is SpannableStringBuilder) {
            val sourceAsSpannableBuilder: SpannableStringBuilder = source
            var seenDot = false
            var dotAndFractionDigitsLen = 0
            var wasSourceCorrect = true

            // Walks backwards so that deleting index i never shifts the indices still to visit.
            // Because of this, seenDot means a separator exists to the right, so only the
            // rightmost separator survives.
            for (i in end - 1 downTo start) {
                val currentChar = sourceAsSpannableBuilder[i]
                if (currentChar == ',') {
                    wasSourceCorrect = false
                    if (seenDot || mDoNotAllowFraction) {
                        sourceAsSpannableBuilder.delete(i, i + 1)
                        continue
                    }
                    seenDot = true

                    sourceAsSpannableBuilder.replace(i, i + 1, ".")
                } else if (currentChar == '.') {
                    if (seenDot || mDoNotAllowFraction) {
                        sourceAsSpannableBuilder.delete(i, i + 1)
                        wasSourceCorrect = false
                        continue
                    } else {
                        seenDot = true
                    }
                } else if (currentChar.isDigit()) {
                    if (!seenDot && !mDoNotAllowFraction) {
                        // A digit with no separator to its right looks for the nearest separator
                        // to its left and is dropped if precision fraction digits already precede
                        // it. With precision 2, "1.234" loses the '4' (two digits before it) and
                        // keeps "1.23".
                        val dotIndex = (start until i).lastOrNull {
                            sourceAsSpannableBuilder[it] == '.' || sourceAsSpannableBuilder[it] == ','
                        }
                        if (dotIndex != null &&
                            (dotIndex + 1 until i).count { sourceAsSpannableBuilder[it].isDigit() } >= mValidPrecision
                        ) {
                            sourceAsSpannableBuilder.delete(i, i + 1)
                            wasSourceCorrect = false
                        }
                    }
                } else if (!isSpace(currentChar)) {
                    // remove char
                    sourceAsSpannableBuilder.delete(i, i + 1)
                    wasSourceCorrect = false
                    continue
                }
            }
            // null tells the framework to keep the source as is, while returning the mutated
            // source signals a change.
            return if (wasSourceCorrect) null else source
        } else {
            // Always prevent if there are is more than one decimal point
            var seenDot = false
            var dotAndFractionDigitsLen = 0
            var wasSourceCorrect = true

            // Forward pass: commas become dots, separators after the first are dropped, and once
            // precision fraction digits are collected, further digits are skipped. With precision
            // 2, "12,345" becomes "12.34". Only the inserted characters are counted, not dest.
            val inputBuilder = StringBuilder()

            // Append the entered character
            for (i in start until end) {
                var currentChar = source[i]

                if (currentChar == ',') {
                    wasSourceCorrect = false
                    currentChar = '.'
                }
                if (currentChar == '.') {
                    if (seenDot || mDoNotAllowFraction) {
                        wasSourceCorrect = false
                        continue
                    } else {
                        seenDot = true
                    }
                    inputBuilder.append(currentChar)
                } else if (currentChar.isDigit()) {
                    if (dotAndFractionDigitsLen == mValidPrecision && mValidPrecision > 0) {
                        wasSourceCorrect = false
                        continue
                    }
                    inputBuilder.append(currentChar)

                    if (seenDot) {
                        dotAndFractionDigitsLen += 1
                    }
                } else if (isSpace(currentChar)) {
                    inputBuilder.append(currentChar)
                } else {
                    wasSourceCorrect = false
                    continue
                }
            }

            return if (wasSourceCorrect) null else inputBuilder.toString()
        }
    }
}
