package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

/**
 * One flag per preset sum, the max preset last: true keeps the preset enabled.
 */
internal data class ValidatePresets(val data: List<Boolean>) : ConvertionState()
