/*
 * Drives the safe account list screen. loadItems pulls account containers from the interactor,
 * maps them to item models, attaches swipe buttons and publishes them as a new state. Swipe
 * actions either open details or history, or flip the hidden flag through the repository and then
 * push to the deposits subject so its observers can refresh. Row taps reach the product screen
 * through the listener.
 */
package ru.ralveno.example.safe_account.ui

import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.safe_account.domain.SafeAccountInteractor
import ru.ralveno.example.safe_account.ui.delegates.SafeAccountItemDelegate
import ru.ralveno.example.safe_account.ui.mappers.SafeAccountContainerToSafeAccountItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class SafeAccountViewModel(
    private val interactor: SafeAccountInteractor,
    private val contractsRepository: ContractsRepository,
    private val routing: Routing,
    private val mapper: SafeAccountContainerToSafeAccountItemMapper
) : BaseStateViewModel<SafeAccountViewState>() {

    /**
     * A single instance per view model, so every delegate pair from createDelegatePair routes taps
     * the same way.
     */
    private val listener = object : SafeAccountListener {
        override fun onItemClicked(item: SafeAccountItemDelegate.SafeAccountItemModel) {
            routing.openProduct(item.accountKey)
        }
    }

    fun createDelegatePair() =
        SafeAccountItemDelegate.createDelegatePair(listener)

    fun loadItems() {
        // Buttons are appended to each item's subItems in place before the list goes into state.
        val account = interactor.loadAccounts()
            .map(mapper::map)
            .onEach { item ->
                item.subItems.addAll(buildSwipeButtons(item))
            }

        // toList gives the state its own list copy.
        reduceState { SafeAccountViewState(account.toList()) }
    }

    // ---- Свайп

    private fun buildSwipeButtons(
        model: SafeAccountItemDelegate.SafeAccountItemModel
    ): List<SwipeButton> {
        val isHidden = model.isHidden
        val isArchived = model.isArchived

        val buttons = mutableListOf<SwipeButton>()

        // Hidden or archived accounts get only the hide/show button. A visible, unarchived account
        // gets three buttons: details, history and toggle.
        if (!isHidden && !isArchived) {
            buttons += SwipeButton(
                backgroundColorRes = R.color.R,
                imageRes = R.drawable.p2,
                textRes = R.string.Z5,
                onClick = { openDetails(model) }
            )

            buttons += SwipeButton(
                backgroundColorRes = R.color.Q,
                imageRes = R.drawable.q2,
                textRes = R.string.b6,
                onClick = { openHistory(model) }
            )
        }

        // Убрать / показать
        buttons += SwipeButton(
            backgroundColorRes = R.color.P,
            imageRes = if (isHidden) R.drawable.z2 else R.drawable.o2,
            textRes = if (isHidden) R.string.P6 else R.string.C3,
            onClick = { toggleAccountState(model) }
        )

        return buttons
    }

    // --- Доп методы

    private fun toggleAccountState(item: SafeAccountItemDelegate.SafeAccountItemModel) {
        // Requests the opposite hidden state. delay holds back the completion signal by 1000 ms
        // before notifyRefresh runs, and a failure never reaches onComplete.
        subscribeLoadingCompletableSource(
            source = contractsRepository.setAgreementCardHidden(
                agreementId = item.id,
                cardId = null,
                isHidden = !item.isHidden
            ).delay(1000, TimeUnit.MILLISECONDS),
            onComplete = { notifyRefresh() }
        )
    }

    private fun notifyRefresh() {
        // Emitting true is the refresh signal to observers of this subject. The view model does
        // not reload its own list here.
        contractsRepository.getDepositsSubject().onNext(true)
    }

    private fun openDetails(item: SafeAccountItemDelegate.SafeAccountItemModel) {
        routing.accountDetails(item.accountKey)
    }

    private fun openHistory(item: SafeAccountItemDelegate.SafeAccountItemModel) {
        routing.accountOperations(item.accountKey)
    }

}
