package ru.ralveno.ui.more

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.ui.base.mvp.IView

/**
 * View side of the More screen's MVP pair. Paired show/hide and set*Visible methods let the
 * presenter switch each block on its own.
 */
interface MoreView : IView {
    fun hideContent()
    fun showCards(cardList: List<*>)
    fun showEmpty()
    fun setName(name: String?)
    fun showLoadError()
    fun setNotifyVisible(isShowNotify: Boolean)
    fun showMenu(menu: List<*>)
    fun showPromo()
    fun openUrl(url: String)
    fun showSelfEmployedStatus(response: SelfEmployedIsSelfEmployedResponse)

    fun showStatements()
    fun openService(serviceId: String)
    fun showContracts()
    fun showPayments()

    fun showRating(show: Boolean, preselectedRating: Int)
    fun hideRating()

    fun showSettings()

    fun showNotifications()
    fun hideNotifications()
    fun showAvailableDocuments(availableDocumentsResponse: AvailableDocumentsResponse)
    /**
     * endpointTag may be null; the nullable type leaves it to the implementation to handle a
     * missing tag.
     */
    fun showRatingDialog(showRating: Boolean, endpointTag: String?)
    fun openWebPage(url: String)
    fun openReference(type: ReferenceType, parameters: List<*>)
    /**
     * The flag is passed through untouched; only the implementation decides what it changes.
     */
    fun openUrlForOperation(url: String, operation: Boolean)
    fun setEbsOpenAccountEnabled(isEbsOpenAccountEnabled: Boolean)
    fun showBalance()
    fun showCardsDetails()
    fun hideBalance()
    fun showError()
    fun hideError()
    fun setVisible(isVisible: Boolean)
}
