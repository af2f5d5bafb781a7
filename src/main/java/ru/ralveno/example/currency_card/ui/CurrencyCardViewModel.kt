/*
 * Drives the currency-card list. loadCards pulls containers from the interactor and maps each one,
 * with its hidden flag, to an item model. It then attaches swipe buttons, restores the collapsed
 * state and publishes the list as view state. Swipe buttons and item clicks route back into this
 * view model, which navigates through Routing or toggles visibility through the interactor. A
 * toggle ends by pushing true into the repository's deposits subject.
 */
package ru.ralveno.example.currency_card.ui

import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.currency_card.domain.CurrencyCardInteractor
import ru.ralveno.example.currency_card.ui.delegates.CurrencyCardDelegate
import ru.ralveno.example.currency_card.ui.mappers.CurrencyCardContainerToCurrencyCardUIModelMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class CurrencyCardViewModel(
    private val interactor: CurrencyCardInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val routing: Routing,
    private val mapper: CurrencyCardContainerToCurrencyCardUIModelMapper,
    private val hideDelayMS: Long = 1000L,
) : BaseStateViewModel<CurrencyCardViewState>(), CurrencyCardListener {

    // Adapter delegate with this view model as its click listener
    fun createDelegate() = CurrencyCardDelegate.creator(this)

    override fun onItemClick(item: CurrencyCardDelegate.CurrencyCardItemModel) {
        routing.openProduct(item.accountKey)
    }

    /**
     * Rebuilds the whole list on each call. Example: with the visibility map {c1=true}, the card
     * with contractId c1 starts collapsed, and cards whose contract is absent from the map start
     * expanded.
     */
    fun loadCards() {
        val cards = interactor.getCurrencyCards()
            .map { container ->
                val isHidden = balanceVisibilityInteractor.isHidden(container.uuid)
                mapper.map(container to isHidden).apply {
                    // Clearing first keeps only the freshly built buttons in the item's sub-items.
                    subItems.clear()
                    subItems.addAll(buildButtons(this))
                    cardCollapsed = interactor.getVisibilityMap()[contractId] ?: false
                }
            }
            .toMutableList()
        reduceState { CurrencyCardViewState(cards.toMutableList()) }
    }

    /**
     * A visible, non-archived card gets details, settings and visibility buttons. A hidden or
     * archived card gets only the visibility button, whose icon and text follow isHidden.
     */
    fun buildButtons(model: CurrencyCardDelegate.CurrencyCardItemModel): List<SwipeButton> {
        val isHidden = model.isHidden
        val isArchived = model.isArchived
        return ArrayList<SwipeButton>().apply {
            if (!isHidden && !isArchived) {
                add(
                    SwipeButton(
                        R.color.R,
                        R.drawable.p2,
                        R.string.Z5,
                        { openDetails(model) }
                    )
                )
                add(
                    SwipeButton(
                        R.color.Q,
                        R.drawable.q2,
                        R.string.b6,
                        { openSettings(model) }
                    )
                )
            }
            add(
                SwipeButton(
                    R.color.P,
                    if (isHidden) R.drawable.z2 else R.drawable.o2,
                    if (isHidden) R.string.P6 else R.string.C3,
                    { toggleCardVisibility(model) }
                )
            )
        }
    }

    fun toggleCardVisibility(item: CurrencyCardDelegate.CurrencyCardItemModel) {
        // Requests the opposite of the item's current hidden flag and delays completion by
        // hideDelayMS, which is 1000 ms by default.
        val completable = interactor.setCardHidden(item.contractId, item.cardId, !item.isHidden)
            .delay(hideDelayMS, TimeUnit.MILLISECONDS)
        completable.subscribeLoadingCompletableSource({
            // On completion, true is pushed into the deposits subject for its subscribers.
            contractsRepository.getDepositsSubject().onNext(true)
        })
    }

    fun openDetails(item: CurrencyCardDelegate.CurrencyCardItemModel) {
        routing.accountOperations(item.accountKey)
    }

    fun openSettings(item: CurrencyCardDelegate.CurrencyCardItemModel) {
        routing.accountSettings(item.accountKey)
    }

    /**
     * Removes the contract's entry from the repository cache through the interactor.
     */
    fun onDismissContract(contractId: String) {
        interactor.dismissContract(contractId)
    }
}
