package ru.ralveno.ui.loyality.conversion

/**
 * Outcome of checking entered points against balance, minimum and multiplicity.
 */
enum class ValidationResult {
    LIMIT, MULTIPLICITY, OVERSHOOT, OK
}
