/*
 * Validates a masked phone field by its filled state rather than by its content. It marks the
 * field while the user types and when focus leaves. Each new text is reported with its validity,
 * TAG and type 0, then onValidationComplete is called.
 */
package ru.lantero.Prometheus.util.validation.phone

import android.text.Editable
import android.view.View
import ru.lantero.Prometheus.R
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class PhoneInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IPhoneInputValidator
) : AfterTextChangeWatcher(),
    View.OnFocusChangeListener {

    /**
     * Holds the last text seen; an unchanged repeat returns early, so no duplicate report goes
     * out.
     */
    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) {
            return
        }
        lastText = s.toString()
        mField.setSuccessRecognitionStatus(false)
        // 18 characters is the length of a fully entered masked phone number
        val valid: Boolean = if (!mField.isFilled() && s.length == 18) {
            mField.markInvalid()
            false
        } else {
            // Text is valid only when it is non-empty and the field is filled. For example, 12
            // typed characters of an unfilled mask land here, stay neutral and report false.
            val conditions = lastText.isNotEmpty() && mField.isFilled()
            mField.markNeutral()
            conditions
        }
        mValidator.onValueValidated(lastText, valid, IPhoneInputValidator.TAG, 0)
        mValidator.onValidationComplete()
    }

    /**
     * When focus leaves, null or empty text gets the required-field error, non-empty but unfilled
     * text is marked invalid, and filled text stays neutral.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            mField.markNeutral()
        } else {
            if (mField.getText()?.isNotEmpty() == true) {
                if (!mField.isFilled()) {
                    mField.setError(R.string.error_email_invalid)
                    mField.markInvalid()
                } else {
                    mField.markNeutral()
                }
            } else {
                mField.setError(R.string.error_field_required)
                mField.markInvalid()
            }
        }
    }

}
