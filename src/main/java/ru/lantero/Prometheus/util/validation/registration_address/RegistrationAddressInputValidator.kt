/*
 * Validates a registration address field only through the field's filled state. It marks the field
 * while the user types and when focus leaves, and reports each new text with its validity and TAG.
 * onValueValidated is always followed by onValidationComplete.
 */
package ru.lantero.Prometheus.util.validation.registration_address

import android.text.Editable
import android.view.View
import ru.lantero.Prometheus.R
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class RegistrationAddressInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IRegistrationAddressInputValidator
) : AfterTextChangeWatcher(),
    View.OnFocusChangeListener {

    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) {
            return
        }
        lastText = s.toString()
        mField.setSuccessRecognitionStatus(false)
        // There is no length gate here: any text change while the field is unfilled, including the
        // first keystroke, marks it invalid right away.
        val valid: Boolean = if (!mField.isFilled()) {
            mField.markInvalid()
            false
        } else {
            // isFilled is already true in this branch, so the result rests only on the text being
            // non-empty.
            val conditions = lastText.isNotEmpty() && mField.isFilled()
            mField.markNeutral()
            conditions
        }
        mValidator.onValueValidated(lastText, valid, IRegistrationAddressInputValidator.TAG, 0)
        mValidator.onValidationComplete()
    }

    /**
     * When focus leaves, null or empty text gets the required-field error, unfilled text is marked
     * invalid, and filled text stays neutral.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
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
