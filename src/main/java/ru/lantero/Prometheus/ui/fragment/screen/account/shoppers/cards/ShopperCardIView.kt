/*
 * Declares the callbacks the presenter uses to drive the shopper cards screen: opening web pages,
 * the connect button, messages and errors, the info dialog, the exit prompt and the grouped card
 * list.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.shopperCards.ShopperCardAgreement
import ru.ralveno.data.models.shoppers.ShopperCardView
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.ui.base.mvp.IView

interface ShopperCardIView : IView {
    /**
     * cardUid is nullable while serviceId is always required.
     */
    fun openCardOperations(cardUid: String?, serviceId: String)
    fun openShopperInfoLink(shopperInfoLink: String)
    fun setConnectButtonVisible(visible: Boolean)
    fun showInaccessibilityMessage(message: String)
    fun showError(requestError: RequestError?)
    fun showShopperInfo(status: ShopperCardView, cardUid: String)
    fun showExitDialog()
    fun showCards(cards: Map<ShopperType, List<ShopperCardAgreement>>)
}
