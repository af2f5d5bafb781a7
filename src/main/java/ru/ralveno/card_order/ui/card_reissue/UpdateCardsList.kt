/*
 * Reissue view state that replaces the available cards list for a given payment system.
 */
package ru.ralveno.card_order.ui.card_reissue

import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaymentSystem

/**
 * cardType here is nullable, unlike in GoToFinalScreen.
 */
data class UpdateCardsList(
    val listAvailableCards: List<AvailableCard>,
    val paymentSystem: PaymentSystem,
    val cardType: CardTypes?,
    val showReissueCardsList: Boolean
) : CardReissueViewState()
