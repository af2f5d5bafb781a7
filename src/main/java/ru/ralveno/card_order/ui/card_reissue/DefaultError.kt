/*
 * Generic failure state posted when a request errors, with no server-provided text.
 */
package ru.ralveno.card_order.ui.card_reissue

object DefaultError : CardReissueViewState()
