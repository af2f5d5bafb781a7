/*
 * Either the Gone singleton, which carries nothing, or Data wrapping a PfmState.
 */
package ru.ralveno.ui.timeline.presentation

import ru.ralveno.ui.timeline.widgets.PfmState

sealed class PfmUiState {
    object Gone : PfmUiState()
    class Data(val data: PfmState) : PfmUiState()
}
