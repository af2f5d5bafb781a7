/*
 * Validation outcome plus the limits and texts the view needs to show a matching hint.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

internal data class Validation(
    val validationResult: ValidationResult,
    val limitation: String,
    val minValue: String,
    val enterBonusText: String?,
    val latestConvertionResult: Int?,
    val notEnoughBonusesText: String?
) : ConvertionState()
