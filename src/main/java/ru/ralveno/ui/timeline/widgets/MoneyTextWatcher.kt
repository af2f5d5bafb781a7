/*
 * Reformats an EditText after every edit into groups of three digits joined by the given
 * separator, and keeps the cursor at the end.
 */
package ru.ralveno.ui.timeline.widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class MoneyTextWatcher(
    private val editText: EditText,
    private val separator: String
) : TextWatcher {
    private val numberFormat: DecimalFormat =
        NumberFormat.getInstance(Locale.US) as DecimalFormat

    init {
        numberFormat.applyPattern("#,###,###,###")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        return
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        return
    }

    override fun afterTextChanged(editable: Editable) {
        try {
            // Detaching first stops setText below from calling this watcher again, and finally
            // reattaches it even when parsing fails.
            editText.removeTextChangedListener(this)
            val text = editable.toString()
            // Every non-digit is dropped, so "1 2a34" becomes 1234, while text with no digits or
            // too many digits makes toLong throw NumberFormatException.
            val num: Long = text.filter { c ->
                Character.isDigit(c)
            }.toLong()
            val formatedText = numberFormat.format(num)
            // US grouping yields commas, so 12345 formats as 12,345 and becomes 12 345 with a
            // space separator.
            val formatedTextForCurrentLocale: String =
                if (formatedText.contains(",")) formatedText.replace(",".toRegex(), separator) else formatedText
            editText.setText(formatedTextForCurrentLocale)
            editText.setSelection(editText.text.length)
        } catch (e: NumberFormatException) {
            // no digits to format: text is left as entered
        } finally {
            editText.addTextChangedListener(this)
        }
    }
}
