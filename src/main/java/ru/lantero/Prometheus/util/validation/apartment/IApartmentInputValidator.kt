/*
 * Callback a field validator calls for each checked value, then once on completion.
 */
package ru.lantero.Prometheus.util.validation.apartment

interface IApartmentInputValidator {
    fun onValueValidated(
        value: String,
        valid: Boolean,
        validator: String,
        inputValidatorType: Int
    )

    fun onValidationComplete()

    companion object
}
