/*
 * Regex-based InputFilters for text fields. SourceRegExFilter tests only the inserted characters,
 * while ResultRegExFilter tests the whole text the edit would produce. Both return null to accept
 * an edit and return the span being replaced to refuse it. Both fall back to accepting on an
 * exception.
 */
package ru.ralveno.ui.widgets.textinput.inputFilters

import android.text.InputFilter
import android.text.Spanned

class InputFilters {


    class SourceRegExFilter : InputFilter {

        private lateinit var regex: Regex

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return try {

                // Only the inserted slice from start to end is tested. For the pattern [0-9]*,
                // pasting "ab" fails, and the replaced part of dest is returned instead.
                source?.subSequence(start, end)
                    ?.toString()
                    ?.let {
                        if (regex.matches(it)) {
                            null
                        } else {
                            dest?.subSequence(dstart, dend)?.toString()
                        }
                    }

            } catch (e: Exception) {
                null
            }
        }
    }

    class ResultRegExFilter(private val regex: Regex) : InputFilter {

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return try {
                // Builds the text the field would hold after the edit: dest "12" with dstart =
                // dend = 2 and source "3" gives "123".
                val text = source?.subSequence(start, end)
                    ?.toString()
                    ?.let {
                        dest?.replaceRange(dstart, dend, it)
                    }
                    ?.toString()
                // With no source or no dest there is nothing to test, and the edit is accepted.
                if (text == null) {
                    null
                } else {
                    // For the pattern \d{0,3}, "123" matches and is accepted. "1234" fails, and
                    // the field keeps "12" because the returned replaced span is empty.
                    if (regex.matches(text)) {
                        return null
                    }
                    // Returning the replaced span keeps the existing text
                    dest?.subSequence(dstart, dend)?.toString()
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
