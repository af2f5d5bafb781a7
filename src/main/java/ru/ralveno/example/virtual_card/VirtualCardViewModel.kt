/*
 * Turns the interactor's virtual cards into adapter items, each with swipe buttons and collapse
 * and selection flags, and publishes them as VirtualCardViewState through reduceState.
 * createItemDelegate wires adapter callbacks back into this class: a row click routes to the
 * product, and an icon click runs updateCard, which appends to virtualCardsLiveData. The swipe
 * buttons route to card details or settings, or flip the hidden flag through ContractsRepository.
 * ContractsRepository's contracts cache is shared state: loadCards reads it for cardCollapsed, and
 * updateCard removes the entry first.
 */
package ru.ralveno.example.virtual_card

import androidx.lifecycle.MutableLiveData

import java.util.concurrent.TimeUnit

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.virtual_card.domain.VirtualCardInteractor
import ru.ralveno.example.virtual_card.ui.delegates.VirtualCardItemDelegate
import ru.ralveno.example.virtual_card.ui.mapper.VirtualCardModelToVirtualCardUIModelMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

internal class VirtualCardViewModel(
    private val routing: Routing,
    private val contractsRepository: ContractsRepository,
    private val virtualCardInteractor: VirtualCardInteractor,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val virtualCardModelToVirtualCardUIModelMapper: VirtualCardModelToVirtualCardUIModelMapper,
) : BaseStateViewModel<VirtualCardViewState>() {

    /**
     * Written only by updateCard; loadCards publishes through reduceState instead, so the two
     * lists can differ.
     */
    val virtualCardsLiveData = MutableLiveData<List<BaseDashboardAdapterItem>>()

    /**
     * Hidden or archived cards get one button (toggle); otherwise two, or three when both settings
     * conditions hold; the toggle is always last.
     */
    private fun buildSwipeButtons(
        model: VirtualCardItemDelegate.VirtualCardItemAdapterType,
    ): MutableList<SwipeButton> {
        val swipeButtons = arrayListOf<SwipeButton>()

        if (!model.isHidden && !model.isArchived) {
            val orderButton = SwipeButton(
                backgroundColorRes = R.color.R,
                imageRes = R.drawable.p2,
                textRes = R.string.Z5,
                onClick = { openCardDetails(model) },
            )

            val settingsButton = SwipeButton(
                backgroundColorRes = R.color.Q,
                imageRes = R.drawable.q2,
                textRes = R.string.b6,
                onClick = { openCardSettings(model) },
            )

            swipeButtons += orderButton

            // settingsButton is built above but appended only when both flags are true.
            if (model.hasActiveCard && model.hasCardDetailsService) {
                swipeButtons += settingsButton
            }
        }
        swipeButtons += SwipeButton(
            backgroundColorRes = R.color.P,
            imageRes = if (model.isHidden) R.drawable.z2 else R.drawable.o2,
            textRes = if (model.isHidden) R.string.P6 else R.string.C3,
            onClick = { toggleCardStatus(model) },
        )
        return swipeButtons
    }

    private fun openAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    private fun toggleCardStatus(
        item: VirtualCardItemDelegate.VirtualCardItemAdapterType,
    ) {
        // Requests the inverse of item.isHidden, e.g. a visible card (false) is sent as hidden
        // true.
        val source = contractsRepository.setAgreementCardHidden(
            agreementId = item.contractId,
            cardId = item.cardId,
            isHidden = !item.isHidden,
        ).delay(1000L, TimeUnit.MILLISECONDS)

        subscribeLoadingCompletableSource(
            source = source,
        ) {
            // Pushes true into the repository's deposits subject after the delayed source.
            contractsRepository.getDepositsSubject().onNext(true)
        }
    }

    /**
     * Dropping the contract from the cache means a later loadCards reads cardCollapsed as false
     * for it.
     */
    private fun updateCard(item: VirtualCardItemDelegate.VirtualCardItemAdapterType) {
        contractsRepository.removeContractFromCache(item.contractId)

        // Works on a copy so the new list is assigned as a fresh value; a null value starts from
        // empty.
        val cards = virtualCardsLiveData.value?.toMutableList() ?: mutableListOf()
        val cachedCard = cards.find {
            it is VirtualCardItemDelegate.VirtualCardItemAdapterType && it.contractId == item.contractId
        }

        // Only a contractId not already present is added, so repeated icon clicks never duplicate
        // an item.
        if (cachedCard == null) {
            item.subItems.clear()
            item.subItems.addAll(buildSwipeButtons(item))

            // Selection here needs only hasCard and isSelectable, unlike loadCards, which also
            // needs a visible, non-collapsed card.
            if (item.hasCard && item.isSelectable) {
                item.selected = true
            }

            cards.add(item)
        }

        // Assigned even when nothing was added, so observers get the unchanged list again.
        virtualCardsLiveData.value = cards
    }

    private fun openCardDetails(model: VirtualCardItemDelegate.VirtualCardItemAdapterType) {
        routing.accountDetails(model.accountKey)
    }

    private fun openCardSettings(model: VirtualCardItemDelegate.VirtualCardItemAdapterType) {
        routing.accountSettings(model.accountKey)
    }

    fun createItemDelegate(
    ) = VirtualCardItemDelegate.createAdapterPair(
        onClick = { accountKey
            ->
            openAccount(accountKey)
        },
        onIconClick = { type
            ->
            updateCard(type)
        },
    )

    /**
     * Runs synchronously on the interactor's list; each card's balance-hidden state comes from its
     * uuid.
     */
    fun loadCards() {
        val cards = virtualCardInteractor.getVirtualCards().map { cardContainer ->
            virtualCardModelToVirtualCardUIModelMapper.mapToUiModel(
                model = cardContainer to balanceVisibilityInteractor.isHidden(cardContainer.uuid),
            ).also { item ->
                item.subItems.clear()
                item.subItems.addAll(buildSwipeButtons(item))
                // Only an explicit true cache entry collapses; a missing or false entry leaves the
                // card expanded.
                item.cardCollapsed = contractsRepository.getContractsCache()[item.contractId] == true
                // E.g. visible, selectable card with cache entry true gives collapsed true,
                // selected false.
                item.selected = item.hasVisibleCard && item.isSelectable && !item.cardCollapsed
            }
        }

        reduceState { VirtualCardViewState(items = cards.toMutableList()) }
    }
}
