/*
 * Base callback that tells a listener a validation pass has finished.
 */
package ru.lantero.Prometheus.util.validation.transfers

interface IInputFieldValidator {
    fun onValidationComplete()
}
