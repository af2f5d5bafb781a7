/*
 * Base type for every state that CardReissueViewModel posts to its view.
 */
package ru.ralveno.card_order.ui.card_reissue

sealed class CardReissueViewState()
