/*
 * Implements ValidationRule by forwarding to a BirthCertValidationAction. Null or empty input
 * counts as valid without asking the action, and onInputChanged routes to onInputEmpty or to the
 * action's non-empty hook.
 */
package ru.lantero.Prometheus.util.text.validator

class BirthCertValidationRule(
    private val action: BirthCertValidationAction,
) :
    ValidationRule {

    override fun onInputEmpty(sequence: CharSequence?) {
        action.onEmptyInput()
    }

    override fun isValid(sequence: CharSequence?, isValidByMask: Boolean?): Boolean {
        if (sequence.isNullOrEmpty()) {
            return true
        }
        return action.validate(sequence, isValidByMask)
    }

    override fun onInputChanged(sequence: CharSequence?) {
        if (sequence.isNullOrEmpty()) {
            onInputEmpty(sequence)
        } else {
            action.onNonEmptyInput()
        }
    }
}
