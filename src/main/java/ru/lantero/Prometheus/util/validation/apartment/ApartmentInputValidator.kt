/*
 * Checks an apartment input field while the user types and when focus leaves it, and reports each
 * changed value to an IApartmentInputValidator. One instance acts as both the text watcher and the
 * focus listener for a single field. Its only state is lastText.
 */
package ru.lantero.Prometheus.util.validation.apartment

import android.text.Editable
import android.view.View
import ru.ralveno.R
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class ApartmentInputValidator(
    private val mField: IRecognizableField,
    private val mValidator: IApartmentInputValidator
) : AfterTextChangeWatcher(), View.OnFocusChangeListener {

    /**
     * Holds the last text handled. Because it starts empty, a first change to "" is skipped, but
     * clearing the field after typing is still reported.
     */
    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) return
        lastText = s.toString()
        mField.setSuccessRecognitionStatus(false)
        // The value is valid only when mField.isFilled() is true and the text is non-empty. An
        // unfilled field is marked invalid right away while typing.
        val isValid = if (!mField.isFilled()) {
            mField.markInvalid()
            false
        } else {
            val result = !lastText.isNullOrEmpty() && mField.isFilled()
            mField.markNeutral()
            result
        }
        // Each handled change calls onValueValidated and then onValidationComplete, in that order,
        // with type 0.
        mValidator.onValueValidated(
            lastText,
            isValid,
            "PATTERN_APARTMENT",
            0
        )
        mValidator.onValidationComplete()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mField.markNeutral()
            return
        }
        // Empty text gets error_miss_the_field. Non-empty but unfilled text gets
        // error_not_enough_symbols. Filled text is set back to neutral.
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
