/*
 * Declares what the presenter of the more screen may ask its view to do. Some methods push data to
 * display: cards, a menu, the user's name, the self-employed status and the available documents.
 * Most of the rest open a destination or a dialog. Every method returns Unit, so nothing comes
 * back to the caller through this interface.
 */
package ru.ralveno.ui.more

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.ui.base.mvp.IView

interface MoreView : IView {
    /**
     * The element type is left open as List<*>, so the implementation decides how to treat each
     * card entry.
     */
    fun showCards(cardList: List<*>)
    fun setName(name: String?)
    fun setNotifyVisible(isShowNotify: Boolean)
    /**
     * Like showCards, the menu arrives untyped, and its rendering is entirely up to the
     * implementation.
     */
    fun showMenu(menu: List<*>)
    fun openUrl(url: String)
    fun showSelfEmployedStatus(response: SelfEmployedIsSelfEmployedResponse)

    fun openService(serviceId: String)
    fun showContracts()
    fun showPayments()

    /**
     * No range is enforced on preselectedRating here, so any bounds check belongs to the
     * implementing view.
     */
    fun showRating(show: Boolean, preselectedRating: Int)

    fun showSettings()

    fun showNotifications()
    fun showAvailableDocuments(availableDocumentsResponse: AvailableDocumentsResponse)
    fun showRatingDialog(showRating: Boolean, endpointTag: String?)
    fun openWebPage(url: String)
    fun openReference(type: ReferenceType, parameters: List<*>)
    /**
     * The flag travels with the url so the implementation can treat the page differently when it
     * belongs to an operation.
     */
    fun openUrlForOperation(url: String, operation: Boolean)
    fun setEbsOpenAccountEnabled(isEbsOpenAccountEnabled: Boolean)
    fun showCardsDetails()
    fun showError()
    fun showProfile()
    fun showContacts()
    fun showTutorial()
    fun showTickets()
    fun showSubscriptions()
    fun showPension()
    fun showOffers()
    fun showCreateAccount(regionCode: String)
    fun showRates()
    fun showSecurity()
    fun showLimits()
    fun showAboutApp()
    fun showBirthCertificateScan()
    fun showQrScanner()
    fun showNewFeatures()
    fun requestMenu()
    fun showOffices()
    fun showFeedback()
    fun openAppStore()
    fun setDeepSearchVisibility(isVisible: Boolean)
    fun showTransfers()
    fun requestStories()
    fun showReferral()
    fun showChat()
}
