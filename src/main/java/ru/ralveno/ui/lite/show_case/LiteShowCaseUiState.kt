/*
 * Root of every screen state the showcase fragment renders.
 */
package ru.ralveno.ui.lite.show_case

sealed class LiteShowCaseUiState
