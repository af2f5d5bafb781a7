/*
 * Singleton screen state published when the showcase items fail to load.
 */
package ru.ralveno.ui.lite.show_case

internal data object OpenDashboard : LiteShowCaseUiState()
