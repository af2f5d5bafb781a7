/*
 * Lists the screen operations that RequisitesPresenter calls while filling requisites, showing
 * card images, running the display countdown and falling back to the error state.
 */
package ru.ralveno.ui.contract.requisites

import ru.ralveno.data.models.dashboard.RequisitesModel
import ru.ralveno.ui.base.mvp.IView

interface RequisitesView : IView {
    fun showRequisitesText(requisites: String)
    fun showCyberCardImage(isCyberCard: Boolean, image: ByteArray)
    fun showVirtualCard()
    fun showTimer(time: String)
    fun showCardImage(cardImageUrl: String, paymentSystemRes: Int?)
    fun showContractQr(content: String)
    /**
     * payTo receives the contract id, which is also passed as the agreement unless the container
     * is a spare wallet.
     */
    fun showRequisites(isVirtualCard: Boolean,
                       accountNum: String?,
                       name: String?,
                       additionalRequisites: RequisitesModel?,
                       isCpmRequisite: Boolean, kpp:String?,
                       agreement: String?, payTo: String)
    fun showCountdownStart()
    fun showCyberMode(cyberMode: Boolean)
    fun showImageError()
    fun hideRequisites()
    fun showErrorState()
    fun showCyberCardBanner()
    fun showPhysicalCard()
    /**
     * Called only for virtual non-cyber cards that have a card number.
     */
    fun showCardNumber(cardNumber: String, expireDateForCard: String, paymentSystemRes: Int?)
}
