/*
 * Reports the trimmed field text after each edit. onTextChanged sets a flag that afterTextChanged
 * consumes, so the action runs once per change with the final text.
 */
package ru.ralveno.otp.ui.otp

import android.text.Editable
import android.text.TextWatcher

class OtpInputTextWatcher(
    private var isOnTextChanged: Boolean = false,
    private val textChangedAction: (String) -> Unit
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        isOnTextChanged = true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (isOnTextChanged) {
            isOnTextChanged = false
            textChangedAction(s.toString().trim())
        }
    }
}
