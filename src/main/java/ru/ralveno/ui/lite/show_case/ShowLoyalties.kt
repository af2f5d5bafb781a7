package ru.ralveno.ui.lite.show_case

/**
 * Opens the loyalty programmes listed (by loyalty type).
 */
data class ShowLoyalties(val loyalties: List<String>) : LiteShowCaseRouteState()
