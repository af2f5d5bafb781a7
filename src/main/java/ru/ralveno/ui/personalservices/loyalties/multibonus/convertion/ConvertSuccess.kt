package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

/**
 * A finished conversion: the points spent, the amount received and the bonuses left, passed on to
 * the result screen.
 */
internal data class ConvertSuccess(
    val pointsValue: String,
    val convertResult: String,
    val leftovers: String
) : ConvertionState()
