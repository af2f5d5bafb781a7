/*
 * Phone number input. When the EditText is a MaskedEditText, it sets a label and a bracket mask
 * with a fixed prefix, seeds that prefix on focus and shows a full placeholder while only the
 * prefix is present; any other EditText keeps the base behavior.
 */
package ru.ralveno.ui.widgets.textinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.common.MaskedEditText

class TextInputViewPhoneNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputView(context, attrs, defStyleAttr) {

    override fun onEditTextAttached(editText: EditText) {
        super.onEditTextAttached(editText)
        if (editText is MaskedEditText) {
            setLabel(context.getString(R.string.phone_number_label))
            editText.setMask("+7 ([000]) [000]-[00]-[00]", true)
            addFocusObserver {
               onFocusChanged(editText, it)
            }
        }
    }

    private fun onFocusChanged(editText: EditText, focusState: FocusState) {
        if (focusState.hasFocus && editText.text.isNullOrEmpty()) {
            // Seeding the prefix on focus lets the user start with the digits; a field that
            // already holds text is left unchanged.
            editText.setText("+7 (")
        }
    }

    override fun updateState() {
        super.updateState()
        // Matches only the bare seeded prefix, so this branch stops applying once a digit is
        // typed.
        if (editText.hasFocus() && editText.text.toString() == "+7 (") {
            placeholderText.visibility = View.VISIBLE
            placeholderText.text = "+7 (000) 000-00-00"
        }
    }
}
