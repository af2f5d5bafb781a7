/*
 * Shows a cashback promo screen for a card and sends the user to that card's product page. The
 * details model is pushed into LiveData once, at construction. loadCatalogue runs the interactor
 * request through the base loading helper. On success the result is searched for one catalogue
 * item. A missing item and a failed request both route to a generic error screen whose retry calls
 * loadCatalogue again. openPage and openUrl are the screen's entry points for links.
 */
package ru.ralveno.leto_card.ui.cashbackpromo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class LetoCardCashbackPromoViewModel(
    private val model: LetoCardCashbackDetailsModel,
    private val showCaseInteractor: ShowCaseInteractor,
    private val routing: Routing
) : BaseViewModel() {

    private val modelLiveData = MutableLiveData<LetoCardCashbackDetailsModel>()

    init {
        // postValue can be called from any thread, so the model is delivered without depending on
        // the constructing thread.
        modelLiveData.postValue(model)
    }

    fun getModelLiveData(): LiveData<LetoCardCashbackDetailsModel> = modelLiveData

    fun loadCatalogue() {
        subscribeLoadingSingleSource(
            showCaseInteractor.loadCatalogue(false),
            ::onCatalogueLoaded,
            ::onCatalogueError
        )
    }

    private fun onCatalogueLoaded(response: CatalogueResponse) {
        // Both keys must match: an item keyed "leto_debit" inside any group other than
        // "debit_cards" is not found, and the result is null.
        val item =
            response.groups.find { group -> group.key == "debit_cards" }?.items?.find { item ->
                item.key == "leto_debit"
            }
        if (item != null) {
            routing.productPage(item, response.inaccessibilityMessage)
        } else {
            // The retry reruns the whole catalogue load, so a repeated miss shows the error again.
            routing.genericError { reloadPromo() }
        }
    }

    private fun reloadPromo() {
        loadCatalogue()
    }

    private fun onCatalogueError(throwable: Throwable) {
        routing.genericError {
            reloadAfterError()
        }
    }

    private fun reloadAfterError() {
        loadCatalogue()
    }

    /**
     * An unknown page string matches no branch and does nothing.
     */
    fun openPage(page: String) {
        // Only the card page triggers an action; the other known pages are ignored
        when (page) {
            "internal/leto-card" -> loadCatalogue()
            "internal/loyalty/cashback/history", "internal/loyalty/cashback" -> {
            }
            "operations/menu" -> {
            }
            "internal/foryou/tickets" -> {
            }
        }
    }

    fun openUrl(url: String) {
        routing.openUrl(url)
    }
}
