/*
 * Checks an e-mail input against ValidationUtils.isValidEmail while the user types and when focus
 * leaves. It marks the field and reports each new text to IEmailInputValidator with TAG and type
 * 0. When the field reports itself recognized, the text is only recorded in lastText: it is
 * neither re-marked nor reported.
 */
package ru.lantero.Prometheus.util.validation.email

import android.text.Editable
import android.view.View
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.validation.transfers.ValidationUtils
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class EmailInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IEmailInputValidator
) : AfterTextChangeWatcher(),
    View.OnFocusChangeListener {

    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) {
            return
        }
        lastText = s.toString()
        // lastText is updated before this early return, so a repeat of the same recognized text
        // also stops at the equality check above.
        if (mField.isRecognized()) {
            return
        }

        mField.setSuccessRecognitionStatus(false)

        // Empty text counts as valid while typing, and only non-empty text that fails the pattern
        // is flagged. For example, "a@b" fails because the domain needs at least one dot part.
        val validEmail = if (lastText.isNotEmpty() && !ValidationUtils.isValidEmail(lastText)) {
            mField.setError(R.string.error_email_invalid)
            mField.markInvalid()
            false
        } else {
            mField.markNeutral()
            true
        }

        mValidator.onValueValidated(lastText, validEmail, IEmailInputValidator.TAG, 0)
        mValidator.onValidationComplete()
    }

    /**
     * Unlike typing, losing focus treats null or empty text as an error and sets the
     * required-field message.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mField.markNeutral()
        } else {
            val email: String? = mField.getText()
            if (mField.getText()?.isNotEmpty() == true) {
                if (ValidationUtils.isValidEmail(email)) {
                    mField.markNeutral()
                } else {
                    mField.setError(R.string.error_email_invalid)
                    mField.markInvalid()
                }
            } else {
                mField.setError(R.string.error_field_required)
                mField.markInvalid()
            }
        }
    }

}
