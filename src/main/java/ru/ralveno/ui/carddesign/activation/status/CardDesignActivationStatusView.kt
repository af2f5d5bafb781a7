/*
 * The single call the presenter uses to hand the fragment a card image URL and the activation
 * response.
 */
package ru.ralveno.ui.carddesign.activation.status

import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.ui.base.mvp.IView

interface CardDesignActivationStatusView : IView {
    fun showActivationResult(imageName: String, activationResult: CardActivationResponse)
}
