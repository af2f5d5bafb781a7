/*
 * Drives the account and debit card list. loadAccountCards maps each card and its balance-hidden
 * flag into an adapter item, then adds swipe buttons, collapse state and selection. The swipe
 * buttons lead to the product, to settings, or to a hide toggle that writes the flag through the
 * repository and then notifies the deposits subject.
 */
package ru.ralveno.example.account_debit_card.ui

import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.account_debit_card.domain.AccountDebitCardInteractor
import ru.ralveno.example.account_debit_card.ui.delegate.AccountDebitCardDelegate
import ru.ralveno.example.account_debit_card.ui.delegate.AccountDebitCardDelegate.AccountDebitCardAdapterType
import ru.ralveno.example.account_debit_card.ui.mapper.AccountCardContainerToAccountDebitCardUIModelMapper
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class AccountDebitCardViewModel(
    private val routing: Routing,
    private val contractsRepository: ContractsRepository,
    private val accountDebitCardInteractor: AccountDebitCardInteractor,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: AccountCardContainerToAccountDebitCardUIModelMapper,
    private val hideDelayMS: Long = 1000L,
) : BaseStateViewModel<AccountDebitCardViewState>() {

    /**
     * A click on an item in the delegate opens the account details for that item's key.
     */
    fun createAdapterPair() = AccountDebitCardDelegate.getDelegateFactory { accountKey -> openAccount(accountKey) }

    fun loadAccountCards() {
        val accountCards = accountDebitCardInteractor.getAccountCards()
        reduceState {
            // Items keep the interactor's order. With three cards, the first two are selected and
            // the last one is not.
            AccountDebitCardViewState(
                items = accountCards.mapIndexed { index, card ->
                    mapper.map(card to balanceVisibilityInteractor.isHidden(card.uuid))
                        .apply {
                            // The list is cleared first, so it holds only the buttons built from
                            // this item's current hidden and archived flags.
                            subItems.clear()
                            subItems.addAll(buildSwipeButtons(this))
                            // A contract missing from the map reads as null, which is not equal to
                            // true, so cardCollapsed is false. The map is fetched again for every
                            // item.
                            cardCollapsed =
                                accountDebitCardInteractor.getContractsMap()[contractId] == true
                            // Every item except the last one
                            selected = index < accountCards.size - 1
                        }
                }.toList()
            )
        }
    }

    fun openAccount(accountKey: AccountKey) {
        routing.accountDetails(accountKey)
    }

    fun openCardInfo(model: AccountDebitCardAdapterType) {
        routing.openProduct(model.accountKey)
    }

    fun openCardSettings(model: AccountDebitCardAdapterType) {
        routing.accountSettings(model.accountKey)
    }

    fun toggleCardState(item: AccountDebitCardAdapterType) {
        // Asks for the opposite of the item's current hidden flag. The completion is then delayed
        // by hideDelayMS (1000 ms by default) before the callback pushes true into the deposits
        // subject.
        contractsRepository.setAgreementCardHidden(item.contractId, item.cardId, !item.isHidden)
            .delay(hideDelayMS, TimeUnit.MILLISECONDS)
            .subscribeLoadingCompletableSource({ contractsRepository.getDepositsSubject().onNext(true) })
    }

    fun removeContract(contractId: String) = accountDebitCardInteractor.removeContract(contractId)

    fun buildSwipeButtons(model: AccountDebitCardAdapterType): List<SwipeButton> =
        mutableListOf<SwipeButton>().apply {
            // A hidden or archived card gets only the hide toggle, so a hidden card yields one
            // button. A visible active card with the service yields three.
            val isCardHiddenOrArchived = model.isHidden || model.isArchived
            // This button calls openCardInfo, which routes to openProduct with the item's account
            // key.
            val deleteCardButton = SwipeButton(R.color.R, R.drawable.p2,
                    R.string.Z5) {
                openCardInfo(model)
            }
            val settingsCardButton = SwipeButton(R.color.Q, R.drawable.q2,
                R.string.b6) {
                openCardSettings(model)
            }
            // Эти кнопки доступны только для видимой и неархивной карты
            if (!isCardHiddenOrArchived) {
                add(deleteCardButton)
                // Settings is added only when the card is active and the cardDetails service is
                // present.
                if (model.hasActiveCard && model.hasCardDetailsService) add(settingsCardButton)
            }

            // Кнопка выбора состояния карты (активна всегда)
            val hideButton = SwipeButton(R.color.P,
                if (model.isHidden) R.drawable.z2 else R.drawable.o2,
                if (model.isHidden) R.string.P6 else R.string.C3) {
                toggleCardState(model)
            }
            // Added last, so the toggle is always the final button.
            add(hideButton)
        }


}
