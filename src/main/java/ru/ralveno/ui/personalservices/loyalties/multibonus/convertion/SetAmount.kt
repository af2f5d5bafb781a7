package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

/**
 * Puts amount into the sum field. Written from its callers (no declaration in the first commit).
 */
internal data class SetAmount(val amount: String) : ConvertionState()
