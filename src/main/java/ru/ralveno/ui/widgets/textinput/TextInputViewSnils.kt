/*
 * Masked number input. For a MaskedEditText it sets a label, applies a grouped digit mask and
 * clears any error on every text change; getText exposes the field's current text.
 */
package ru.ralveno.ui.widgets.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.common.MaskedEditText

class TextInputViewSnils @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputView(context, attrs, defStyleAttr) {

    override fun onEditTextAttached(editText: EditText) {
        super.onEditTextAttached(editText)
        if (editText is MaskedEditText) {
            setLabel(context.getString(R.string.snils_label))
            // A bracket mask: setMask would read it as a symbol mask.
            editText.applyMask(true, "[000]-[000]-[000] [00]", true)
            editText.addTextChangedListener(object : TextWatcher{
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Each edit clears the error, so an old message does not stay on screen while
                    // the user corrects the value.
                    setError(null)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
    }

    /**
     * Returns the field's text as it stands, with whatever separators it holds; nothing is
     * stripped here.
     */
    fun getText(): String {
        return editText.text.toString()
    }
}
