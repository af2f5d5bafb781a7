/*
 * Rule hooks for empty input, changed input and validity, optionally using a mask result.
 */
package ru.lantero.Prometheus.util.text.validator

interface ValidationRule {
    fun onInputEmpty(sequence: CharSequence?)
    fun isValid(sequence: CharSequence?, isValidByMask: Boolean?): Boolean
    fun onInputChanged(sequence: CharSequence?)
}
