/*
 * Contract that MaskTextWatcher relies on: it supplies the EditText, mask pattern, hint switch and
 * extra filters, and it receives onValid or onInvalid after edits.
 */
package ru.ralveno.ui.auth.chat.utils

import android.text.InputFilter
import android.widget.EditText

interface MaskedTextValidator {
    fun isValid(text: String?): Boolean
    fun getEditText(): EditText?
    fun getMask(): String?
    fun isHintEnabled(): Boolean
    fun getFilters(): Array<InputFilter>?
    fun onValid()
    fun onInvalid()
}
