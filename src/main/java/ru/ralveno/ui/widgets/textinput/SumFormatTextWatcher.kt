/*
 * Formats a money amount as the user types into a TextView, grouping digits with spaces and using
 * a comma as the decimal mark. The three TextWatcher callbacks work as a chain: beforeTextChanged
 * notes whether a grouping space is being deleted, onTextChanged strips any suffix and sends the
 * edit to handleRemoval or handleInsertion, and afterTextChanged resets the cursor-move counter.
 * Every write the class makes goes through setTextSilently, which unhooks the watcher so its own
 * writes do not re-enter it. After a write, the cursor is placed with moveCursor, and appendSuffix
 * may add the suffix text back.
 */
package ru.ralveno.ui.widgets.textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds the view through a WeakReference, so every access goes through getTextView() and each step
 * is skipped once the view has been collected.
 */
internal class SumFormatTextWatcher(private val textViewRef: WeakReference<TextView?>) : TextWatcher {

    /**
     * Counts cursor placements made by placeCursor during the current edit. While it is non-zero,
     * onTextChanged skips insertion handling, and afterTextChanged sets it back to 0.
     */
    private var pendingEdits: Int = 0

    /**
     * Set by beforeTextChanged when the edit removes exactly one space; reformatAmount then moves
     * the cursor one extra step left.
     */
    private var deletingSpace = false

    /**
     * When non-null, the suffix is shown after the amount, separated by a space, and removed again
     * before each edit is parsed.
     */
    private var suffix: String? = null

    /**
     * The symbols are set once here and applyPattern keeps them, so both patterns print spaces
     * between groups and a comma before decimals.
     */
    private val formatter: DecimalFormat = DecimalFormat(
        "#,##0.##", DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = ','
        }
    )

    /**
     * Whole numbers drop the fraction, and others always show two decimals. For example, 1000.0
     * gives "1 000" and 1234.5 gives "1 234,50". If formatting throws, the result falls back to
     * Double.toString.
     */
    private fun formatSum(sum: Double): String {
        val isAmountRound = sum.rem(1) == 0.0
        return try {
            if (isAmountRound) formatter.applyPattern("#,##0.##")
            else formatter.applyPattern("#,##0.00")
            formatter.format(sum)
        } catch (e: Exception) {
            sum.toString()
        }
    }

    /**
     * Removes spaces and commas but keeps any dot. For example, "1 234,5" becomes "12345". A null
     * or blank result becomes "0".
     */
    private fun stripSeparators(value: CharSequence?): String {
        return value?.toString()?.replace(" ", "")?.replace(",", "")
            ?.takeIf { it.isNotBlank() } ?: "0"
    }

    private fun getSuffixText(): String? {
        return suffix?.let { " $it" }
    }

    private fun getTextView(): TextView? {
        return textViewRef.get()
    }

    private fun moveCursor(textView: TextView?, position: Int?) {
        if (textView is EditText) placeCursor(textView, position)
    }

    private fun setTextSilently(text: CharSequence?) {
        getTextView()?.removeTextChangedListener(this)
        getTextView()?.text = text
        getTextView()?.addTextChangedListener(this)
    }

    /**
     * Adds the suffix only when the text does not already end with it. The cursor is put back at
     * the old text end, so it lands before the suffix.
     */
    private fun appendSuffix() {
        if (getSuffixText() != null && !getTextView()?.text.toString()
                .endsWith(getSuffixText().orEmpty())
        ) {
            val position: Int? = getTextView()?.text?.length
            setTextSilently(getTextView()?.text.toString() + getSuffixText())
            moveCursor(getTextView(), position)
        }
    }

    /**
     * A null or negative position means the end of the text, and nothing happens if the text is
     * empty. A position past the text length is ignored; only a real move is counted in
     * pendingEdits.
     */
    private fun placeCursor(editText: EditText, position: Int?) {
        var targetPosition = position
        if (targetPosition == null || targetPosition < 0) {
            targetPosition = editText.text?.length?.takeIf { it > 0 }
        }
        if (targetPosition != null && targetPosition <= (editText.text?.length ?: 0)) {
            editText.setSelection(targetPosition)
            pendingEdits++
        }
    }

    /**
     * True only when the first occurrence of separator comes before start, meaning the edit is in
     * the fraction part.
     */
    private fun containsSeparator(text: CharSequence?, separator: Char, start: Int): Boolean {
        return text?.indexOf(separator)?.let { indexOfSeparator ->
            indexOfSeparator != -1 && indexOfSeparator < start
        } ?: false
    }

    /**
     * Edits placed after a dot or comma return true, so callers leave the fractional digits
     * unformatted.
     */
    private fun hasSeparatorBefore(text: CharSequence?, start: Int, before: Int, count: Int): Boolean {
        val containsDotSeparator: Boolean = containsSeparator(text, '.', start)
        val containsCommaSeparator: Boolean = containsSeparator(text, ',', start)
        return containsDotSeparator || containsCommaSeparator
    }

    /**
     * The cursor keeps its place by shifting the current selection by the change in length. For
     * example, typing the fourth digit of "1234" gives "1 234", a difference of 1, so selection 4
     * becomes 5. Without a view, start + count is used instead. Text that does not parse clears
     * the field.
     */
    private fun reformatAmount(text: CharSequence?, start: Int, count: Int) {
        text.toString().parseAmount()?.let { sum ->
            val inputAmount: String = text.toString()
            val outputAmount: String = formatSum(sum)
            val diffInEqualsAmount: Int = outputAmount.length - inputAmount.length
            val cursorPosition: Int = if (deletingSpace) {
                getTextView()?.let {
                    it.selectionStart + diffInEqualsAmount - 1
                } ?: (start + count + diffInEqualsAmount - 1)
            } else {
                getTextView()?.let {
                    it.selectionStart + diffInEqualsAmount
                } ?: (start + count + diffInEqualsAmount)
            }
            setTextSilently(outputAmount)
            moveCursor(getTextView(), cursorPosition)
        } ?: run {
            setTextSilently("")
        }
    }

    private fun handleRemoval(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (hasSeparatorBefore(s, start, before, count).not()) {
            reformatAmount(s, start, count)
            appendSuffix()
        }
    }

    private fun handleInsertion(s: CharSequence?, start: Int, before: Int, count: Int) {
        when {
            // A lone dot or comma becomes "0," with the cursor at the end.
            s?.length == 1 && (s.first() == '.' || s.first() == ',') -> {
                setTextSilently("0,")
                moveCursor(getTextView(), null)
                appendSuffix()
                return
            }
            // Over nine digits, the last typed character is dropped and the rest reformatted.
            stripSeparators(s).length > MAXIMUM_DIGITS_COUNT -> {
                if (s != null) {
                    val subSequence = s.subSequence(0, s.length.dec())
                    setTextSilently(subSequence)
                    moveCursor(getTextView(), subSequence.length)
                    appendSuffix()
                    reformatAmount(subSequence, start, count)
                }
                return
            }
            // A trailing comma is left alone so the user can go on typing decimals.
            s.isNullOrEmpty().not() && s?.last() == ',' -> return
            // A trailing dot is swapped for a comma, working on the view's current text.
            s.isNullOrEmpty().not() && s?.last() == '.' -> {
                val currentText: String? =
                    getTextView()?.text?.dropLast(1)?.let { it.toString() + "," }
                if (currentText != null) {
                    setTextSilently(currentText)
                    moveCursor(getTextView(), currentText.length)
                    appendSuffix()
                }
                return
            }
            else -> {
                if (hasSeparatorBefore(s, start, before, count).not()) {
                    reformatAmount(s, start, count)
                    appendSuffix()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // after == 0 with count == 1 means exactly one character is being deleted.
        deletingSpace = after == 0 && count == 1 && s?.getOrNull(start) == ' '
    }

    /**
     * count == 0 is a pure deletion. Everything else is treated as an insertion, but only while no
     * cursor move is pending.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var formattedText: CharSequence? = s
        getSuffixText()?.let { currentSuffix ->
            formattedText = s?.removeSuffix(currentSuffix)
        }

        if (count == 0) {
            handleRemoval(formattedText, start, before, count)
        } else if (pendingEdits == 0) {
            handleInsertion(formattedText, start, before, count)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        pendingEdits = 0
    }

    companion object {

        private const val MAXIMUM_DIGITS_COUNT: Int = 9
    }
}
