/*
 * Keeps an EditText's text formatted by a CustomTextMask built from the validator's bracket
 * pattern, and reports validity after edits. beforeTextChanged takes snapshots of the old text
 * through the mask. onTextChanged works out the user's change and whether it ended at the end of
 * the text. afterTextChanged replaces the whole Editable with the formatted result and moves the
 * cursor. The isUpdating flag covers that replace so the nested callbacks it fires are skipped,
 * and setting ignored turns off formatting and leaves only the validity callbacks.
 */
package ru.ralveno.ui.auth.chat.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import java.util.Arrays
import ru.ralveno.ui.widgets.common.CustomTextMask

class MaskTextWatcher(validator: MaskedTextValidator) : TextWatcher {
    private var mask: CustomTextMask? = null
    private var previousFormatted: String? = null
    private var previousUnformatted: String? = null
    private var formattedSelectionText: String? = null
    private var unmaskedText: String? = null
    private var validator: MaskedTextValidator? = null
    private var isUpdating = false
    private var ignored = false
    private var beforeChangeEnd = 0
    private var changeEnd = 0
    private var cursorAtEnd = false

    /**
     * Returns currentFilters with filters appended, e.g. two existing filters plus one extra give
     * three, with the extra at index 2; a null currentFilters counts as empty.
     */
    private fun mergeFilters(currentFilters: Array<InputFilter>?, filters: Array<InputFilter>?): Array<InputFilter> {
        var currentFilters = currentFilters
        if (currentFilters == null) {
            currentFilters = emptyArray()
        }
        if (filters != null && filters.isNotEmpty()) {
            val ln = currentFilters.size
            val n = ln + filters.size
            currentFilters = Arrays.copyOf(currentFilters, n)
            var i = 0
            var k = ln
            while (k < n) {
                currentFilters[k] = filters[i]
                k++
                i++
            }
        }
        return currentFilters
    }

    private fun computeSelection(newText: String): Int {
        var editTextLenght = 0
        val o = validator
        if (o != null) {
            val t = o.getEditText()?.text
            if (t != null) {
                editTextLenght = t.length
            }
        }
        val newTextLength = newText.length
        // Picks the smaller of the formatted length and the EditText's current length, e.g. 12 and
        // 10 give 10, so the selection never goes past the text; with no EditText the result is 0.
        return if (newTextLength > editTextLenght) editTextLenght else newTextLength
    }

    fun setIgnored(isIgnored: Boolean): MaskTextWatcher {
        this.ignored = isIgnored
        return this
    }

    private fun setValidator(validator: MaskedTextValidator?) {
        this.validator = validator
        if (validator != null) {
            val view = validator.getEditText()
            // Clears the existing filters first, so filters from an earlier setup are not merged
            // into the new set.
            view?.filters = arrayOfNulls<InputFilter>(0)
        }
        mask = CustomTextMask.createFromBrackets(this.validator?.getMask())
        val o = mask
        if (o != null) {
            this.validator?.getEditText()?.inputType = o.getInputType()
            this.validator?.getEditText()?.filters = o.createLengthFilters()
            // A mask that is not isAnyMask prefills the field with its formatting of empty input.
            if (!o.isAnyMask()) {
                this.validator?.getEditText()?.setText(o.formatText(""))
                val o2 = this.validator
                if (o2 != null && o2.isHintEnabled()) {
                    this.validator?.getEditText()?.hint = o.getReadonlyPrefix()
                } else {
                    this.validator?.getEditText()?.hint = null
                }
            }
        } else {
            mask = null
            this.validator?.getEditText()?.setText(null as Editable?)
        }
        // The validator's filters are appended after the mask's length filters, or after an empty
        // set when there is no mask.
        val filters: Array<InputFilter>? = this.validator?.getEditText()?.filters
        val m = mergeFilters(filters, this.validator?.getFilters())
        this.validator?.getEditText()?.filters = m
    }

    init {
        cursorAtEnd = true
        setValidator(validator)
    }

    override fun afterTextChanged(s: Editable) {
        // In ignored mode the text is never reformatted; only onValid or onInvalid is called.
        if (ignored) {
            val o = validator
            if (o != null) {
                if (o.isValid(s.toString())) {
                    o.onValid()
                } else {
                    o.onInvalid()
                }
            }
            return
        }
        val o2 = mask
        // With no mask nothing happens here, so neither validity callback runs.
        if (o2 != null && !isUpdating) {
            isUpdating = true
            run {
                val formattedText: String
                val t = unmaskedText
                // Formats the unmasked text from onTextChanged when it is present and
                // formatPartial accepts it; a null result falls back to formatting the whole
                // current text.
                formattedText = (if (t != null) o2.formatPartial(t, false) else null) ?: o2.formatText(s.toString())
                // This replace fires the watcher callbacks again; isUpdating, set above, makes
                // them skip their work.
                s.replace(0, s.length, formattedText)
                if (cursorAtEnd) {
                    if (validator?.getEditText() != null) {
                        validator?.getEditText()?.setSelection(computeSelection(formattedText))
                        return@run
                    }
                }
                val tt = formattedSelectionText
                if (tt != null) {
                    // Otherwise the mask places the cursor from the changed text and the old and
                    // new change ends, and the position is clamped to the formatted length.
                    var pos = o2.findCursorPosition(tt, beforeChangeEnd, changeEnd)
                    if (pos > formattedText.length) pos = formattedText.length
                    validator?.getEditText()?.setSelection(pos)
                }
            }
            isUpdating = false
            val o3 = validator
            if (o3 != null) {
                if (o3.isValid(s.toString())) {
                    o3.onValid()
                } else {
                    o3.onInvalid()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        mask?.let { m ->
            if (!isUpdating) {
                formattedSelectionText = null
                previousFormatted = m.extractUserInput(s.toString(), true)
                previousUnformatted = m.fillMaskPlaceholders(s.toString(), true)
                // End of the replaced range in the old text, e.g. start 3 and count 2 give 5.
                beforeChangeEnd = start + count
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        mask?.let {
            m ->
                if (!isUpdating) {
                    previousFormatted?.let { pf ->
                        formattedSelectionText = m.computeChangedText(s.toString(), pf, start, before, count)
                    }
                    previousUnformatted?.let { pu ->
                        unmaskedText = m.computeTrimmedChange(s.toString(), pu, start, before, count)
                    }
                    changeEnd = start + count
                    // Example: typing one character at the end of a 2-character text gives start
                    // 2, count 1 and length 3, so cursorAtEnd is true.
                    cursorAtEnd = changeEnd == s.length
                }
        }
    }
}
