package ru.ralveno.ui.widgets.textinput

import android.text.InputType
import android.view.Gravity
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilterDecorator

class TextInputViewCvv protected constructor() : TextInputView(attributeSet = null) {

    private var errorAnimation: InputFilterDecorator.ErrorAnimation? = null

    companion object {

    }

    /**
     * Runs on every attach, so re-attaching applies this setup again over any later changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupInput()
    }

    private fun setupInput() {
        with(editText) {
            inputType = InputType.TYPE_CLASS_NUMBER
            setSingleLine(true)
        }
        setTextAppearance(R.style.B)
        setTextGravity(Gravity.CENTER)
        setStartIcon(null)
        if (hint == null) hint = "\u0421VV"
        setLabel(null)
        setSuffix(null)
        setHelperText(null)
        // Replaces every input filter set earlier with this single one.
        editText.filters = arrayOf(errorAnimation)
        // Masks the digits and offers a toggle to show them.
        passwordToggleEnabled = true
    }
}
