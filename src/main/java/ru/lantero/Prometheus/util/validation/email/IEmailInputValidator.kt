/*
 * Listener for e-mail field checks: receives each value, its validity and the fixed tag.
 */
package ru.lantero.Prometheus.util.validation.email

interface IEmailInputValidator {
    fun onValueValidated(value: String, valid: Boolean, validator: String, inputValidatorType: Int)
    fun onValidationComplete()

    companion object {
        const val TAG = "PATTERN_EMAIL"
    }
}
