/*
 * Extends MaskedEditText so callers can pass updateValue and ignoreInputType through setPlainMask.
 * It turns off keyboard suggestions for plain text input, and maskedText reports the raw text when
 * no mask is active.
 */
package ru.ralveno.ui.widgets.common

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet

class WeakMaskedEditText(
    context: Context,
    attrs: AttributeSet?
) : MaskedEditText(context, attrs) {

    override fun setMask(inputMask: String?, setMaskedHint: Boolean) {
        applyMask(false, inputMask, setMaskedHint)
    }

    fun setPlainMask(inputMask: String?, setMaskedHint: Boolean, updateValue: Boolean, ignoreInputType: Boolean) {
        updateMask(false, inputMask, setMaskedHint, updateValue, ignoreInputType)
    }

    override fun updateMask(
        faktura: Boolean,
        inputMask: String?,
        setMaskedHint: Boolean,
        updateValue: Boolean,
        ignoreInputType: Boolean
    ) {
        super.updateMask(faktura, inputMask, setMaskedHint, updateValue, ignoreInputType)

        // Only an input type exactly equal to TYPE_CLASS_TEXT gets the no-suggestions flag, and
        // then the typeface is applied again.
        if (inputType == InputType.TYPE_CLASS_TEXT) {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            setTypeface(typeface, Typeface.NORMAL)
        }
    }

    /**
     * With no mask, including after an any-mask was dropped, the raw text is returned instead of
     * null.
     */
    override val maskedText: String?
        get() = if (mask == null) {
            text.toString()
        } else {
            super.maskedText
        }
}
