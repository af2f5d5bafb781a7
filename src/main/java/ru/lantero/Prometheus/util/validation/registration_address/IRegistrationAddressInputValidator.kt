/*
 * Listener for registration address checks: receives each value, its validity and the fixed tag.
 */
package ru.lantero.Prometheus.util.validation.registration_address

interface IRegistrationAddressInputValidator {
    fun onValueValidated(value: String, valid: Boolean, validator: String, inputValidatorType: Int)
    fun onValidationComplete()

    companion object {
        const val TAG = "PATTERN_REGISTRATION_ADDRESS"
    }
}
