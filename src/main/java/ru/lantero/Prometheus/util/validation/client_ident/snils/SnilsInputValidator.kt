/*
 * Watches a masked SNILS input field and marks it invalid or neutral as text changes and when
 * focus leaves. Validity comes from the field's own filled state, not from the digits. Each
 * distinct text is reported to the listener with its validity, TAG and the SNILS ordinal of
 * DocAttribute. onValueValidated is always followed by onValidationComplete.
 */
package ru.lantero.Prometheus.util.validation.client_ident.snils

import android.text.Editable
import android.view.View
import ru.lantero.Prometheus.R
import ru.ralveno.data.models.DocAttribute
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class SnilsInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: ISnilsInputValidator
) : AfterTextChangeWatcher(),
    View.OnFocusChangeListener {

    /**
     * Holds the last text seen, so that repeated callbacks with unchanged text are ignored and the
     * listener is not notified twice.
     */
    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText != s.toString()) {
            lastText = s.toString()
            mField.setSuccessRecognitionStatus(false)
            var valid = false
            // 14 characters is the length of a fully entered masked SNILS
            if (!mField.isFilled() && s.length == 14) {
                mField.markInvalid()
            } else {
                // A partial entry, such as 10 of 14 characters, skips the branch above and stays
                // neutral while typing. It still reports false, because valid needs both non-empty
                // text and a filled field.
                if (lastText.isNotEmpty() && mField.isFilled()) {
                    valid = true
                }
                mField.markNeutral()
            }
            mValidator.onValueValidated(
                lastText,
                valid,
                ISnilsInputValidator.TAG,
                DocAttribute.SNILS.ordinal
            )
            mValidator.onValidationComplete()
        }
    }

    /**
     * Gaining focus clears the mark. When focus leaves, null or empty text gets the required-field
     * error, unfilled text gets an error, and filled text stays neutral.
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
