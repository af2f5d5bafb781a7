package ru.ralveno.products_showcase.common

/**
 * Opens the loyalties named by the reference's loyalty type.
 */
data class ShowLoyalties(val loyalties: String) : BaseShowCaseViewState()
