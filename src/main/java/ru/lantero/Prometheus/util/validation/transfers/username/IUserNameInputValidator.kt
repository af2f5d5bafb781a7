/*
 * Listener for user-name fields: gets each value with the field id as its type, plus a focus
 * callback.
 */
package ru.lantero.Prometheus.util.validation.transfers.username

import ru.lantero.Prometheus.util.validation.transfers.IInputFieldValidator

interface IUserNameInputValidator : IInputFieldValidator {
    fun onValueValidated(value: String, valid: Boolean, validator: String, inputValidatorType: Int)
    fun onFieldFocused(inputValidatorType: Int)

    companion object {
        const val TAG = "PATTERN_USERNAME"
    }
}
