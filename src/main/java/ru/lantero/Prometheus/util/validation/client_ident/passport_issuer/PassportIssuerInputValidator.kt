/*
 * Checks a passport issuer field while the user types and when focus leaves it, and reports each
 * changed value to an IPassportIssuerInputValidator. One instance serves as both the text watcher
 * and the focus listener. Unlike the sibling validators, it never marks the field invalid while
 * the user is typing.
 */
package ru.lantero.Prometheus.util.validation.client_ident.passport_issuer

import android.text.Editable
import android.view.View
import ru.ralveno.R
import ru.ralveno.data.models.DocAttribute
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class PassportIssuerInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IPassportIssuerInputValidator
) : AfterTextChangeWatcher(), View.OnFocusChangeListener {

    /**
     * Holds the last text handled, so an unchanged value is not reported again. It starts empty.
     */
    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) return
        lastText = s.toString()

        mField.setSuccessRecognitionStatus(false)
        // The field stays neutral during every edit. The validity result is reported but not shown
        // on the field until focus is lost.
        mField.markNeutral()
        // For example, "" gives false, and non-empty text gives the value of mField.isFilled().
        val isValid = !lastText.isNullOrEmpty() && mField.isFilled()
        mValidator.onValueValidated(
            lastText,
            isValid,
            "PATTERN_PASSPORT_ISSUER",
            DocAttribute.PASSPORT_ISSUER.ordinal
        )
        mValidator.onValidationComplete()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mField.markNeutral()
            return
        }
        // Empty text gets error_miss_the_field and unfilled text gets error_not_enough_symbols,
        // and both are marked invalid.
        val text = mField.getText()
        if (text.isNullOrEmpty()) {
            mField.setError(R.string.error_miss_the_field)
            mField.markInvalid()
        } else {
            if (mField.isFilled()) {
                mField.markNeutral()
            } else {
                mField.setError(R.string.error_not_enough_symbols)
                mField.markInvalid()
            }
        }
    }
}
