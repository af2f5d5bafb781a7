/*
 * Sets up TextInputView as a short numeric field for card security codes, hidden by default. Each
 * time the view attaches to a window, setupInput applies the numeric input type, centered text,
 * hint, filters and the visibility toggle again. Setting passwordToggleEnabled installs the
 * masking transformation and an eye icon whose click calls togglePasswordVisibility.
 */
package ru.ralveno.ui.widgets.textinput

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilterDecorator

class TextInputViewCvv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputView(context, attrs) {

    private var errorAnimation: InputFilterDecorator.ErrorAnimation? = null

    companion object {

    }

    /**
     * Masks the digits; the end icon switches them between hidden and shown.
     */
    private var passwordToggleEnabled: Boolean = false
        set(value) {
            field = value
            if (value) {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                setEndIconResource(R.drawable.ic_eye_closed) { togglePasswordVisibility() }
            } else {
                editText.transformationMethod = null
                setEndIcon(null)
            }
        }

    /**
     * Reads the current transformation rather than a stored flag, so the icon always follows what
     * the field shows.
     */
    private fun togglePasswordVisibility() {
        val isMasked = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod = if (isMasked) null else PasswordTransformationMethod.getInstance()
        setEndIcon(if (isMasked) R.drawable.ic_eye_open else R.drawable.ic_eye_closed)
    }

    /**
     * Setup runs on every attach, so settings changed while detached are reset here.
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
        if (getHint() == null) setHint("\u0421VV")
        setLabel(null)
        setSuffix(null)
        setHelperText(null)
        editText.filters = arrayOf(errorAnimation)
        // Set last, after the other settings, so masking and the eye icon end up in place.
        passwordToggleEnabled = true
    }
}
