/*
 * Stateless response state signalling that Spay setup was not completed.
 */
package ru.ralveno.card_order.ui.response

internal object SpaySetupNotCompleted : ResponseViewState()
