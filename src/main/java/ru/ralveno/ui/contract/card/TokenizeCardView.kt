/*
 * Callbacks the tokenization presenter uses to show errors, provider messages, tokens, a completed
 * card addition and the card title.
 */
package ru.ralveno.ui.contract.card

import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.ui.base.mvp.IView

interface TokenizeCardView : IView {
    fun showError(error: String? = null)

    fun showTokenForCard(token: String?, card: CardDbo2Model?)

    fun onCardAdded()

    fun showMessage(message: String?)

    fun showToken(token: String?)

    fun setCardTitle(cardNumber: String)
}
