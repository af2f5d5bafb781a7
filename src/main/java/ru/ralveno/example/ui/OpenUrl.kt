package ru.ralveno.example.ui

/**
 * Opens the url outside the dashboard.
 */
data class OpenUrl(val url: String) : NavigationViewState()
