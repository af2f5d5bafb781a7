package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

/**
 * Puts amount into the sum field.
 */
internal data class SetAmount(val amount: String) : ConvertionState()
