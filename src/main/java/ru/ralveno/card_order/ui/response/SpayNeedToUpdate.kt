/*
 * Stateless response state signalling that Spay needs to update.
 */
package ru.ralveno.card_order.ui.response

internal object SpayNeedToUpdate : ResponseViewState()
