/*
 * View model for the cashback details screen that exposes the optional details model and turns
 * link strings into routing calls. The constructor's model is posted once at creation, so
 * observers of modelLiveData receive it only when it is non-null. navigate matches a page against
 * the LINK_ constants. The history link uses the period last given to setPeriod. The Leto link
 * loads the catalogue and opens the leto_debit product page, or shows a generic error whose retry
 * calls loadCatalogue again.
 */
package ru.ralveno.leto_card.ui.cashbackdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class LetoCashbackDetailsViewModel(
    private val model: LetoCardCashbackDetailsModel?,
    private val showCaseInteractor: ShowCaseInteractor,
    private val routing: Routing
) : BaseViewModel() {

    private val cashbackModel = MutableLiveData<LetoCardCashbackDetailsModel?>()
    val modelLiveData: LiveData<LetoCardCashbackDetailsModel?>
        get() = cashbackModel

    /**
     * Stays null until setPeriod is called, and navigate then sends an empty string to the history
     * screen.
     */
    private var period: String? = null

    init {
        if (model != null) cashbackModel.postValue(model)
    }

    fun loadCatalogue() {
        subscribeLoadingSingleSource(
            showCaseInteractor.loadCatalogue(false),
            ::onCatalogueLoaded,
            { routing.genericError { loadCatalogue() } }
        )
    }

    private fun onCatalogueLoaded(response: CatalogueResponse) {
        // A missing group, null items or a missing card all leave letoCard null and take the error
        // branch below.
        val cardCategory = response.groups.find { it.key == "debit_cards" }
        val letoCard = cardCategory?.items?.find { it.key == "leto_debit" }

        if (letoCard == null) {
            routing.genericError { loadCatalogue() }
        } else {
            routing.productPage(letoCard, response.inaccessibilityMessage)
        }
    }

    fun navigate(page: String) {
        when(page) {
            // The cashback link is matched but does nothing. Unknown pages fall through with no
            // action.
            LINK_CASHBACK -> Unit
            LINK_HISTORY -> routing.openCashbackHistory(model, period.orEmpty())
            LINK_OPERATIONS -> routing.accountOperations(
                AccountKey(
                    model?.linkedCard?.cardUid.orEmpty(),
                    "",
                    ""
                )
            )
            LINK_LETO -> loadCatalogue()
            LINK_FORYOU -> routing.openTicketsList()
        }
    }

    fun openUrl(url: String) {
        routing.openUrl(url)
    }

    fun setPeriod(period: String?) {
        this.period = period
    }

    companion object {
        const val LINK_CASHBACK = "internal/loyalty/cashback"
        const val LINK_HISTORY = "internal/loyalty/cashback/history"
        const val LINK_OPERATIONS = "operations/menu"
        const val LINK_LETO = "internal/leto-card"
        const val LINK_FORYOU = "internal/foryou/tickets"
    }
}
