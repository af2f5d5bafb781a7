/*
 * Stateless response state signalling that tokenization succeeded.
 */
package ru.ralveno.card_order.ui.response

internal object TokenizeSuccess : ResponseViewState()
