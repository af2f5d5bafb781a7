/*
 * Checks a passport birthplace field while the user types and when focus leaves it, and reports
 * each changed value to an IPassportBirthplaceInputValidator. One instance serves as both the text
 * watcher and the focus listener for the field. Its only state is lastText.
 */
package ru.lantero.Prometheus.util.validation.client_ident.passport_birthplace

import android.text.Editable
import android.view.View
import ru.ralveno.R
import ru.ralveno.data.models.DocAttribute
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class PassportBirthplaceInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IPassportBirthplaceInputValidator
) : AfterTextChangeWatcher(), View.OnFocusChangeListener {

    /**
     * Holds the last text handled, so a repeated identical value is not reported twice. It starts
     * empty, so a first change to "" is ignored.
     */
    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) return
        lastText = s.toString()

        var isValid = false
        mField.setSuccessRecognitionStatus(false)
        // When the field is not filled, it is marked invalid and isValid stays false. Otherwise
        // isValid also requires non-empty text.
        if (!mField.isFilled()) {
            mField.markInvalid()
        } else {
            isValid = !lastText.isNullOrEmpty() && mField.isFilled()
            mField.markNeutral()
        }
        // Each handled change reports the value with the DocAttribute.PASSPORT_BIRTH_PLACE
        // ordinal, then calls onValidationComplete.
        mValidator.onValueValidated(
            lastText,
            isValid,
            "PATTERN_PASSPORT_BIRTHPLACE",
            DocAttribute.PASSPORT_BIRTH_PLACE.ordinal
        )
        mValidator.onValidationComplete()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mField.markNeutral()
            return
        }
        // Losing focus sets an error for empty or unfilled text. For example, "" gives
        // error_miss_the_field and the field is marked invalid.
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
