/*
 * Drives the POS credit screen: loadContainers fetches containers, pairs each with its hidden
 * flag, maps them to item models with swipe buttons and publishes them through stateLiveData,
 * which stays empty until that first call. Swipe buttons route to account details or settings, or
 * flip the account's hidden flag in the contracts repository.
 */
package ru.ralveno.example.poscredit.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.poscredit.domain.PosCreditInteractor
import ru.ralveno.example.poscredit.ui.delegates.PosCreditItemDelegate
import ru.ralveno.example.poscredit.ui.mappers.PosCreditContainerToPosCreditItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

/**
 * VM для экрана с рассрочкой.
 */
class PosCreditViewModel(
    private val interactor: PosCreditInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: PosCreditContainerToPosCreditItemMapper,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Private so only this view model writes state.
     */
    private val state = MutableLiveData<PosCreditViewState>()

    val stateLiveData: LiveData<PosCreditViewState>
        get() = state

    /**
     * Hands routeToAccount to the delegate creator; that callback opens the product for an account
     * key.
     */
    fun createSwipeHandler() = PosCreditItemDelegate.creator(::routeToAccount)

    private fun routeToAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    /**
     * Runs synchronously on the calling thread; assigning state.value requires the main thread.
     */
    fun loadContainers() {
        val posCreditItems = interactor.getPosCreditContainers()
            .map {
                // Each container is paired with whether its uuid is hidden.
                mapper.map(it to balanceVisibilityInteractor.isHidden(it.uuid))
            }
            .map {
                // Buttons are appended into the item's own subItems list, after the mapper has set
                // isHidden and archived.
                it.apply { subItems.addAll(buildSwipeButtons(it)) }
            }

        state.value = PosCreditViewState(
            items = posCreditItems.toMutableList()
        )
    }

    private fun buildSwipeButtons(item: PosCreditItemDelegate.PosCreditItemModel): List<SwipeButton> {
        val isHidden = item.isHidden
        val isArchive = item.archived

        // Visible, non-archived item: details, settings and visibility toggle (three buttons);
        // hidden or archived: only the toggle.
        return ArrayList<SwipeButton>().apply {
            // если счет скрыт или в архиве, доступно только скрытие или показ счета
            if (!isHidden && !isArchive) {
                add(
                    SwipeButton(
                        backgroundColorRes = R.color.R,
                        imageRes = R.drawable.p2,
                        textRes = R.string.Z5,
                        onClick = { openDetails(item.accountKey) }
                    )
                )
                add(
                    SwipeButton(
                        backgroundColorRes = R.color.Q,
                        imageRes = R.drawable.q2,
                        textRes = R.string.b6,
                        onClick = { openSettings(item.accountKey) }
                    )
                )
            }
            // Icon and label are chosen by the current hidden flag.
            add(
                SwipeButton(
                    backgroundColorRes = R.color.P,
                    imageRes = if (isHidden) R.drawable.z2 else R.drawable.o2,
                    textRes = if (isHidden) R.string.P6 else R.string.C3,
                    onClick = { toggleVisibility(item) }
                )
            )
        }
    }

    private fun toggleVisibility(item: PosCreditItemDelegate.PosCreditItemModel) {
        // Requests the opposite of the item's current hidden flag, using item.id, not the uuid
        // checked when loading.
        val source = contractsRepository.setAgreementCardHidden(
            item.id,
            null,
            !item.isHidden
        )
            .delay(1000, TimeUnit.MILLISECONDS)
        // Pushes true on the deposits subject; state changes only when loadContainers runs again.
        subscribeLoadingCompletableSource(source, {
            contractsRepository.getDepositsSubject().onNext(true)
        })
    }

    private fun openDetails(accountKey: AccountKey) {
        routing.accountDetails(accountKey)
    }

    private fun openSettings(accountKey: AccountKey) {
        routing.accountSettings(accountKey)
    }
}
