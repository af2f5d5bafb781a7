/*
 * Checks a user-name field against ValidationUtils.isValidUserName while the user types and when
 * focus leaves. It passes mFieldId with every report, so one listener can tell several fields
 * apart. On a text change it calls onValueValidated, then onValidationComplete. On focus gain it
 * calls onFieldFocused before clearing the mark. mIsRequiredField changes only how empty text is
 * handled when focus leaves.
 */
package ru.lantero.Prometheus.util.validation.transfers.username

import android.text.Editable
import android.view.View
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.validation.transfers.ValidationUtils
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class UserNameFieldValidator(
    private val mField: IRecognizableField,
    private val mValidator: IUserNameInputValidator,
    private val mFieldId: Int,
    private val mIsRequiredField: Boolean = true
) : AfterTextChangeWatcher(),
    View.OnFocusChangeListener {


    private var lastText: String = ""

    override fun afterTextChanged(s: Editable) {
        if (lastText == s.toString()) {
            return
        }
        lastText = s.toString()
        // The field is skipped once recognized, but only after lastText has been recorded, so the
        // same text is not processed again later.
        if (mField.isRecognized()) {
            return
        }

        mField.setSuccessRecognitionStatus(false)

        // Empty text is reported as valid while typing, even for a required field; the required
        // check happens only when focus leaves.
        val valid = if (lastText.isNotEmpty() && !ValidationUtils.isValidUserName(lastText)) {
            mField.setError(R.string.error_email_invalid)
            mField.markInvalid()
            false
        } else {
            mField.markNeutral()
            true
        }

        mValidator.onValueValidated(lastText, valid, IUserNameInputValidator.TAG, mFieldId)
        mValidator.onValidationComplete()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mValidator.onFieldFocused(mFieldId)
            mField.markNeutral()
        } else {
            val username = mField.getText()
            if (mField.getText()?.isNotEmpty() == true) {
                if (ValidationUtils.isValidUserName(username)) {
                    mField.markNeutral()
                } else {
                    mField.setError(R.string.error_email_invalid)
                    mField.markInvalid()
                }
            } else if (mIsRequiredField) {
                mField.setError(R.string.error_field_required)
                mField.markInvalid()
            } else {
                mField.markNeutral()
            }
            // This runs after the branch above. For an optional field with non-empty text that
            // fails the pattern, it sets the same error and invalid mark again.
            if (!mIsRequiredField && username?.isNotEmpty() == true && !ValidationUtils.isValidUserName(username)) {
                mField.setError(R.string.error_email_invalid)
                mField.markInvalid()
            }
        }

    }


}
