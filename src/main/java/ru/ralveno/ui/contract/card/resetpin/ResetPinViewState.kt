/*
 * Screen states of the reset-PIN flow; the fragment reads them back by ordinal.
 */
package ru.ralveno.ui.contract.card.resetpin

enum class ResetPinViewState {
    DEFAULT,
    SUCCESS,
    FAIL
}
