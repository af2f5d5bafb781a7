/*
 * Reformats a numeric EditText with grouping separators while the user types, keeping up to two
 * fraction digits once a decimal separator is present. onTextChanged records whether the separator
 * exists. afterTextChanged then strips grouping, parses, rewrites the text and moves the cursor by
 * the change in length.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.text.DecimalFormat
import java.text.ParseException

class NumberTextWatcher(et: EditText) : TextWatcher {
    private val decimalFormat: DecimalFormat
    private val integerFormat: DecimalFormat
    private var hasDecimal: Boolean
    private val editText: EditText = et

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        hasDecimal = s.toString().contains(decimalFormat.decimalFormatSymbols.decimalSeparator.toString())
    }

    override fun afterTextChanged(s: Editable) {
        // Detached while rewriting, since setText would otherwise re-enter this method.
        editText.removeTextChangedListener(this)
        try {
            val originalLength = editText.text.length
            var str = s.toString()
            str = str.replace(decimalFormat.decimalFormatSymbols.groupingSeparator.toString(), "")
            val n: Number = decimalFormat.parse(str)
            val cursorPosition = editText.selectionStart
            if (hasDecimal) {
                val fractionLength = str.substringAfter(decimalFormat.decimalFormatSymbols.decimalSeparator).length
                // With '.' as decimal and ',' as grouping separator, 1234.5 has one fraction digit
                // and shows as 1,234.5, and 1234. shows as 1,234. because the separator is always
                // shown.
                decimalFormat.minimumFractionDigits = minOf(fractionLength, decimalFormat.maximumFractionDigits)
                editText.setText(decimalFormat.format(n))
            } else {
                editText.setText(integerFormat.format(n))
            }
            // Typing a fourth digit into 123 turns four characters into the five of 1,234, so a
            // cursor at 4 moves to 5.
            val modified = cursorPosition + (editText.text.length - originalLength)
            if (modified >= 0 && modified <= editText.text.length) {
                editText.setSelection(modified)
            } else {
                editText.setSelection(editText.text.length - 1)
            }
        } catch (e: NumberFormatException) {
        } catch (e: ParseException) {
        }
        editText.addTextChangedListener(this)
    }

    companion object {}

    init {
        decimalFormat = DecimalFormat("#,###.##")
        integerFormat = DecimalFormat("#,###")
        decimalFormat.isDecimalSeparatorAlwaysShown = true
        hasDecimal = false
    }
}
