/*
 * Checks a passport series field while the user types and when focus leaves it, and reports each
 * changed value to an IPassportSeriesInputValidator. One instance serves as both the text watcher
 * and the focus listener, and it keeps lastText between calls.
 */
package ru.lantero.Prometheus.util.validation.client_ident.passport_series

import android.text.Editable
import android.view.View
import ru.ralveno.R
import ru.ralveno.data.models.DocAttribute
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class PassportSeriesInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IPassportSeriesInputValidator
) : AfterTextChangeWatcher(), View.OnFocusChangeListener {

    /**
     * Holds the last text handled. An unchanged value returns early, and a first change to "" is
     * ignored.
     */
    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) return
        lastText = s.toString()

        var isValid = false
        mField.setSuccessRecognitionStatus(false)
        // The field is marked invalid only when it is unfilled and the text is exactly 4
        // characters long. For example, an unfilled 2-character text stays neutral and is reported
        // with isValid false.
        if (!mField.isFilled() && s.length == 4) mField.markInvalid()
        else {
            isValid = !lastText.isNullOrEmpty() && mField.isFilled()
            mField.markNeutral()
        }
        // Reports the value with the DocAttribute.PASSPORT_SERIES ordinal, then calls
        // onValidationComplete.
        mValidator.onValueValidated(
            lastText,
            isValid,
            "PATTERN_PASSPORT_SERIES",
            DocAttribute.PASSPORT_SERIES.ordinal
        )
        mValidator.onValidationComplete()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mField.markNeutral()
            return
        }
        // Losing focus gives error_miss_the_field for empty text and error_not_enough_symbols for
        // unfilled text. Both cases also mark the field invalid.
        val text = mField.getText()
        if (text.isNullOrEmpty()) {
            mField.setError(R.string.error_miss_the_field)
            mField.markInvalid()
        } else {
            if (mField.isFilled()) mField.markNeutral()
            else {
                mField.setError(R.string.error_not_enough_symbols)
                mField.markInvalid()
            }
        }
    }
}
