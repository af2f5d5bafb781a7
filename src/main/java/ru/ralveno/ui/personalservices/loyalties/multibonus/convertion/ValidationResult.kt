/*
 * Possible outcomes of checking an entered points amount.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

internal enum class ValidationResult {
    LIMIT, MULTIPLICITY, OVERSHOOT, NOT_ENOUGH, EMPTY, OK
}
