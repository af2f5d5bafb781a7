/*
 * PFM block states: hidden, or a Data state whose constructor is protected.
 */
package ru.ralveno.ui.timeline.selfemployed

sealed class PfmUiState {
    object Gone : PfmUiState()
    class Data protected constructor() : PfmUiState()
}
