/*
 * Immutable snapshot of the screen: the typed code plus a phase that starts at NoAvailable until
 * the product check unlocks entry.
 */
package ru.ralveno.promocode.presentation.write

data class WritePromoCodeViewState(
    val promoCode: String = "",
    val state: State = State.NoAvailable
) {
    sealed interface State {

        object NoAvailable : State
        object ReadyWrite : State
        object ReadySend : State

        // The name starts with a Cyrillic letter
        object Checking : State
        object Applied : State
        data class Error(val message: String) : State
    }
}
