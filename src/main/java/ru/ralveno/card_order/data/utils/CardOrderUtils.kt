/*
 * Builds an Android InputFilter for card-order input fields. The filter keeps only characters
 * found in allowedChars and drops every other character of the inserted text.
 */
package ru.ralveno.card_order.data.utils

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

object CardOrderUtils {

    private val allowedChars = charArrayOf()

    /**
     * Метод для создания фильтра для полей ввода орд карты
     */
    @JvmStatic
    fun createFilter(): InputFilter =
        InputFilter { source, start, end, _: Spanned?, _, _ ->

            if (source is SpannableStringBuilder) {
                // Editable input is trimmed in place. Walking from end to start means each
                // deletion shifts only characters that were already checked.
                for (i in end - 1 downTo start) {
                    val currentChar = source[i]
                    if (!String(allowedChars).contains(currentChar.toString())) {
                        source.delete(i, i + 1)
                    }
                }
                return@InputFilter source
            } else {
                // Any other source is copied, keeping the allowed characters in their order, and
                // the copy replaces the inserted range.
                val filteredStringBuilder = StringBuilder()
                for (i in start until end) {
                    val currentChar = source[i]
                    if (String(allowedChars).contains(currentChar.toString())) {
                        filteredStringBuilder.append(currentChar)
                    }
                }
                return@InputFilter filteredStringBuilder.toString()
            }
        }
}
