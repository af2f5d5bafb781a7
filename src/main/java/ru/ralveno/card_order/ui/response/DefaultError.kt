/*
 * Response state for a failure that carries no data of its own.
 */
package ru.ralveno.card_order.ui.response

internal object DefaultError: ResponseViewState()
