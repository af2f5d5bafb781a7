/*
 * Callbacks to which BirthCertValidationRule delegates empty input, non-empty input and validity
 * checks.
 */
package ru.lantero.Prometheus.util.text.validator

interface BirthCertValidationAction {
    fun onEmptyInput()
    fun validate(sequence: CharSequence?, isValidByMask: Boolean?): Boolean
    fun onNonEmptyInput()
}
