package ru.ralveno.ui.lite.show_case

/**
 * Starts the card order scenario for the showcase item with this key.
 */
data class OrderCardScenario(val params: String) : LiteShowCaseRouteState()
