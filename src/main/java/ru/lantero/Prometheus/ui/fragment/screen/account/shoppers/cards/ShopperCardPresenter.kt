/*
 * Loads the shopper's card agreements when a view attaches, then either passes them to the view
 * grouped by shopper type or shows an exit dialog when the list is empty. Each click handler first
 * logs an analytics event and then asks the view to navigate. A card click opens that card's
 * status details, the info click passes the repository's shopper token, and the connect action
 * opens card operations with a store id chosen by the debug flag. Both repositories are resolved
 * through Koin only on first use.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards

import kotlin.Lazy

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import io.reactivex.Single
import ru.ralveno.data.models.shopperCards.ShopperCardAgreement
import ru.ralveno.data.models.shopperCards.ShopperCardAgreementsWrapper
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ShopperRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoadingSingle

class ShopperCardPresenter : RxPresenter<ShopperCardIView>(), KoinComponent {

    /**
     * inject() resolves nothing here; the getters below resolve each repository the first time
     * they read its value.
     */
    private val shopperRepositoryLazy: Lazy<ShopperRepository> = inject()
    private val configRepositoryLazy: Lazy<ConfigRepository> = inject()

    private val configRepository get() = configRepositoryLazy.value
    private val shopperRepository get() = shopperRepositoryLazy.value

    override fun attachView(view: ShopperCardIView) {
        super.attachView(view)

        // The subscription goes through addDisposable. The view shows progress on subscribe and
        // hides it on completion, and errors reach it only after extractRequestError.
        addDisposable(
            (shopperRepository
                .getShopperCategories() as Single<ShopperCardAgreementsWrapper>)
                .subscribeLoadingSingle(
                    onSuccess = {
                        if (it.agreements.isNotEmpty()) {
                            showGroupedCards(it.agreements)
                            // The inaccessibility message is shown only together with a non-empty
                            // list; a null message shows nothing.
                            it.inaccessibilityMessage?.let(view::showInaccessibilityMessage)
                        } else {
                            // With no agreements, no cards or message are shown and the user is
                            // offered the exit dialog instead.
                            view.showExitDialog()
                        }
                    },
                    onSubscribe = { view.showProgress() },
                    onComplete = { view.hideProgress() },
                    onError = { view.showError(it.extractRequestError()) }
                )
        )
    }

    /**
     * YELLOW, GREY and UNDEFINED cards all log the grey event; only RED and GREEN have their own
     * event names.
     */
    fun onCardClick(shopperCard: ShopperCardAgreement) {
//      Analytics
        when (shopperCard.shopperType) {
            ShopperType.RED -> "shopper_cards_open_red"
            ShopperType.GREEN -> "shopper_cards_open_green"
            else -> "shopper_cards_open_grey"
        }.run(AppMetricUtils::logEvent)

        // A card without a cardUid or a status opens nothing, but its click is still logged.
        shopperCard.cardUid?.let { uid -> shopperCard.shopperCardAgreementStatus?.let { view?.showShopperInfo(it, uid) } }
    }

    fun onInfoClick() {
//      Analytics
        AppMetricUtils.logEvent("shopper_cards_info")

        // The token is passed to the view as the repository returns it, with no check here.
        view?.openShopperInfoLink(shopperRepository.getShopperToken())
    }

    fun openConnect() {
//      Analytics
        AppMetricUtils.logEvent("shopper_connect_from_cards")

        // The debug flag alone picks between the two store ids; the first argument to
        // openCardOperations is always null here.
        val storeId = if (configRepository.isDebugEnabled()) "8281" else "21984"
        view?.openCardOperations(null, storeId)
    }

    private fun showGroupedCards(shopperCards: List<ShopperCardAgreement>) {
        // groupBy keeps each group's input order, and the sorted map orders groups by enum
        // ordinal. For example, [GREEN a, RED b, GREEN c] becomes {RED:[b], GREEN:[a, c]} when RED
        // is declared before GREEN.
        shopperCards
                .groupBy { it.shopperType }
                .toSortedMap(compareBy<ShopperType> { it.ordinal })
                .also { groupedCards ->
                    view?.setConnectButtonVisible(!groupedCards.keys.all { it == ShopperType.GREEN })
                    view?.showCards(groupedCards)
                }
    }

}
