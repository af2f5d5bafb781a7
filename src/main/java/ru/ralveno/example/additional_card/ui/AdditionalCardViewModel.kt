/*
 * Drives the additional-card list. loadCards pulls containers from the interactor and maps each to
 * a UI item with visibility, swipe buttons, selection and collapse state, then publishes them
 * through the view state. Separately, addCard accumulates single items in the cards LiveData, one
 * per contract. Swipe buttons call back into this view model to open product info, open settings
 * or toggle hiding, and a completed hide emits true on the repository's deposits subject.
 */
package ru.ralveno.example.additional_card.ui

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.additional_card.domain.AdditionalCardInteractor
import ru.ralveno.example.additional_card.ui.delegates.AdditionalCardDelegate
import ru.ralveno.example.additional_card.ui.delegates.AdditionalCardDelegate.AdditionalCardItemModel
import ru.ralveno.example.additional_card.ui.mapper.AdditionalCardContainerToAdditionalCardUIModelMapper
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class AdditionalCardViewModel(
    private val interactor: AdditionalCardInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val routing: Routing,
    private val mapper: AdditionalCardContainerToAdditionalCardUIModelMapper,
    private val hideDelayMS: Long = 1000L
) : BaseStateViewModel<AdditionalCardViewState>(), AdditionalCardListener {

    /**
     * Filled only by addCard and independent of the view state set by loadCards.
     */
    val cards: MutableLiveData<List<BaseDashboardAdapterItem>> = MutableLiveData()

    fun cardDelegateBinding() = AdditionalCardDelegate.creator(this) { card -> addCard(card) }

    fun loadCards() {

        // load
        val availableCards = interactor.getCardContainers()

        // map
        val items = availableCards
            .map {

                // The balance-visibility flag for the contract's uuid is handed to the UI mapper
                // alongside the container.
                val disabled = balanceVisibilityInteractor.isHidden(it.uuid)
                val result = mapper.map(Pair(it, disabled))

                // Clearing first stops buttons from duplicating if the mapped item already carried
                // some.
                result.subItems.clear()
                result.subItems.addAll(buildSwipeButtons(result))

                result.selected = result.hasVisibleCard && result.isPrimary
                // Comparing with true treats a missing cache entry as expanded.
                result.cardCollapsed = contractsRepository.getContractsCache()[result.contractId] == true

                return@map result
            }
            .toMutableList()

        // set to state
        reduceState {
            AdditionalCardViewState(items.toMutableList())
        }
    }

    override fun onCardClick(item: AdditionalCardItemModel) {

        routing.openProduct(item.accountKey)
    }

    /**
     * Sends the opposite of the current isHidden flag, so the same button both hides and shows.
     * delay postpones only the completion, by hideDelayMS (1000 ms by default), and after that
     * true is emitted on the deposits subject.
     */
    fun hideCardWithDelay(item: AdditionalCardItemModel) {
        subscribeLoadingCompletableSource(
            interactor
                .setCardHidden(item.contractId, item.cardId, !item.isHidden)
                .delay(hideDelayMS, TimeUnit.MILLISECONDS)
        ) { contractsRepository.getDepositsSubject().onNext(true) }
    }

    fun addCard(item: AdditionalCardItemModel) {

        // Runs on every call, even when the item is rejected below as a duplicate.
        contractsRepository.removeContractFromCache(item.contractId)

        val list = cards.value?.toMutableList() ?: mutableListOf()

        // Keeps one item per contract: a second card with an existing contractId is dropped, yet
        // cards is still reassigned below.
        if (list.firstOrNull { it is AdditionalCardItemModel && it.contractId == item.contractId } == null) {

            item.apply {
                subItems.clear()
                subItems.addAll(buildSwipeButtons(this))
                // Unlike loadCards, selection here checks hasCard rather than hasVisibleCard, and
                // it never clears a selection that is already true.
                if (hasCard && isPrimary) {
                    selected = true
                }
            }

            list.add(item)
        }

        cards.value = list
    }

    /**
     * A visible, non-archived card gets three buttons: info, settings, then the hide toggle.
     * Hidden or archived cards get only the toggle, whose icon and text switch on isHidden.
     */
    fun buildSwipeButtons(model: AdditionalCardItemModel): List<SwipeButton> =
        mutableListOf<SwipeButton>().apply {

            val enabled = !model.isHidden
            val canSetup = !model.isArchived

            if (enabled && canSetup) {
                SwipeButton(
                    backgroundColorRes = R.color.R,
                    imageRes = R.drawable.p2,
                    textRes = R.string.Z5
                ) { openCardInfo(model) }
                    .also { add(it) }
                SwipeButton(
                    backgroundColorRes = R.color.Q,
                    imageRes = R.drawable.q2,
                    textRes = R.string.b6
                ) { openCardSettings(model) }
                    .also { add(it) }
            }

            SwipeButton(
                backgroundColorRes = R.color.P,
                imageRes = when (!enabled) {
                    true -> R.drawable.z2
                    else -> R.drawable.o2
                },
                textRes = when (!enabled) {
                    true -> R.string.P6
                    else -> R.string.C3
                },
                onClick = { hideCardWithDelay(model) }
            )
                .also { add(it) }
        }

    fun openCardInfo(item: AdditionalCardItemModel) {
        routing.openProduct(item.accountKey)
    }

    fun openCardSettings(item: AdditionalCardItemModel) {
        routing.accountSettings(item.accountKey)
    }
}
