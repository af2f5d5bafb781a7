/*
 * Holds the wallet screen state. loadWallet maps each card container and its balance-visibility
 * flag to an item model, attaches swipe buttons and publishes the list through reduceState. Swipe
 * buttons either route to details, operations or the culture-card pass screen, or toggle the
 * card's hidden flag and then signal the repository's deposits subject.
 */
package ru.ralveno.example.wallet.ui

import java.util.concurrent.TimeUnit

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.wallet.domain.WalletInteractor
import ru.ralveno.example.wallet.ui.delegates.WalletDelegate
import ru.ralveno.example.wallet.ui.delegates.WalletDelegate.WalletItemModel
import ru.ralveno.example.wallet.ui.mapper.WalletContainerToWalletUIModelMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class WalletViewModel(
    private val interactor: WalletInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val routing: Routing,
    private val mapper: WalletContainerToWalletUIModelMapper
) : BaseStateViewModel<WalletViewState>() {

    /**
     * Builds the list delegate for wallet items; a tap passes the item's AccountKey on to the
     * product screen.
     */
    fun createAccountSelection() = WalletDelegate.creator { accountKey ->
        openAccountDetails(accountKey)
    }

    private fun buildSwipeButtons(model: WalletItemModel): List<SwipeButton> {
        val buttons = ArrayList<SwipeButton>()
        val isHidden = model.isHidden
        val isArchived = model.isArchived

        // Hidden or archived cards get only the hide/show button. Other cards get settings for
        // culture cards or details otherwise, then operations, then hide. For example, a visible
        // ordinary card gets details, operations, hide.
        if (!(isHidden || isArchived)) {
            val viewDetails = SwipeButton(
                    R.color.R,
                    R.drawable.p2,
                    R.string.Z5,
                    onClick = { openWalletDetails(model) }
            )

            val viewOperations = SwipeButton(
                    R.color.Q,
                    R.drawable.q2,
                    R.string.b6,
                    onClick = { openTransactions(model) }
            )

            val productSettings = SwipeButton(
                    R.color.R,
                    R.drawable.E1,
                    R.string.Q6,
                    onClick = { openProductSettings(model) }
            )

            if (model.isCultureCard) {
                buttons.add(productSettings)
            } else {
                buttons.add(viewDetails)
            }
            buttons.add(viewOperations)
        }

        // The icon and label follow the current hidden state, so one button serves both to hide
        // and to show.
        val hide = SwipeButton(
                R.color.P,
                when (isHidden) {
                    true -> R.drawable.z2
                    false -> R.drawable.o2
                },
                when (isHidden) {
                    true -> R.string.P6
                    false -> R.string.C3
                },
                onClick = {
                    toggleCardHidden(model)
                }
        )

        buttons.add(hide)
        return buttons
    }

    private fun openAccountDetails(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    private fun openWalletDetails(item: WalletItemModel) {
        routing.accountDetails(item.accountKey)
    }

    private fun openTransactions(item: WalletItemModel) {
        routing.accountOperations(item.accountKey)
    }

    private fun openProductSettings(item: WalletItemModel) {
        // Culture cards open the pass screen by contract id with the products scenario rather than
        // account details.
        routing.cultureCardPass(item.contractId, PassScenario.PRODUCTS)
    }

    private fun toggleCardHidden(item: WalletItemModel) {
        // Requests the opposite of the current flag. Completion is delayed by one second before
        // the success callback pushes true to the deposits subject.
        val updateHiddenState = interactor.updateCardHidden(item.contractId, item.cardId, item.isHidden.not())
                .delay(1000, TimeUnit.MILLISECONDS)

        updateHiddenState.subscribeLoadingCompletableSource(
                { contractsRepository.getDepositsSubject().onNext(true) }
        )
    }

    fun loadWallet() {
        val wallets = interactor.getContainers()
                .map {
                    // Each container is paired with the visibility flag looked up by its uuid
                    // before mapping.
                    mapper.map(it to balanceVisibilityInteractor.isHidden(it.uuid))
                            .apply {
                                // Cleared first so that subItems holds only the buttons built for
                                // the item's current state.
                                subItems.clear()
                                subItems.addAll(buildSwipeButtons(this))
                            }
                }
                .toMutableList()

        reduceState {
            // A fresh copy of the list goes into the new state.
            WalletViewState(wallets.toMutableList())
        }
    }
}
