/*
 * Callback contract a SNILS field validator reports each checked value to, with a fixed tag.
 */
package ru.lantero.Prometheus.util.validation.client_ident.snils

interface ISnilsInputValidator {
    fun onValueValidated(value: String, valid: Boolean, validator: String, inputValidatorType: Int)
    fun onValidationComplete()

    companion object {
        const val TAG = "PATTERN_SNILS"
    }
}
