/*
 * Builds the mutual funds list for the dashboard. loadItems maps each fund container, with its
 * hidden flag, into an item model carrying one swipe button. It then publishes the full list as
 * state and the flagged subset as filtered items. Restore actions clear a contract's cached flag
 * and append the item to the filtered list, and swipe clicks send a visibility request.
 */
package ru.ralveno.example.investments.mutualfunds.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.investments.mutualfunds.domain.MutualFundsInteractor
import ru.ralveno.example.investments.mutualfunds.ui.delegates.MutualFundItemDelegate
import ru.ralveno.example.investments.mutualfunds.ui.delegates.MutualFundItemDelegate.MutualFundItemModel
import ru.ralveno.example.investments.mutualfunds.ui.mappers.MutualFundContainerToMutualFundItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class MutualFundViewModel(
    private val interactor: MutualFundsInteractor,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val contractsRepository: ContractsRepository,
    private val mapper: MutualFundContainerToMutualFundItemMapper,
    private val routing: Routing,
    private val investmentsRepository: InvestmentsRepository,
    private val hideDelayMS: Long = HIDE_DELAY_MS_DEFAULT
) : BaseViewModel() {

    companion object {
        /**
         * Default timeout, in milliseconds, applied to the visibility request in
         * submitFundRequest.
         */
        const val HIDE_DELAY_MS_DEFAULT = 1000L
    }

    private val state = MutableLiveData<MutualFundViewState>()
    /**
     * Holds the items whose contract flag was true at load time, plus items restored later; it is
     * published separately from state.
     */
    private val filteredItems = MutableLiveData<List<BaseDashboardAdapterItem>>()

    fun getState(): LiveData<MutualFundViewState> = state
    fun getFilteredItems(): MutableLiveData<List<BaseDashboardAdapterItem>> = filteredItems

    fun createDelegate() =
        MutualFundItemDelegate.creator(
            { accountKey: AccountKey ->
                openAccount(accountKey)
            },
            { item: MutualFundItemModel ->
                restoreItem(item)
            }
        )

    fun loadItems() {
        val filteredItems = mutableListOf<BaseDashboardAdapterItem>()

        val newItems = interactor.getMutualFunds()
            .map { MutualFundsContainer -> Pair(MutualFundsContainer, balanceVisibilityInteractor.isHidden(MutualFundsContainer.uuid)) }
            .map(mapper::map)
            .map { item ->
                item.subItems.addAll(buildSwipeButtons(item))
                if (item.selected) {
                    item.selected = true
                }
                // The flag map is fetched again for every item; an id missing from the map reads
                // as null and, like false, keeps the item out of the filtered list.
                if (interactor.getContractFlags()[item.id] == true) {
                    filteredItems.add(item)
                }
                item
            }

        state.value = MutualFundViewState(items = newItems.toMutableList())
        this.filteredItems.value = filteredItems
    }

    fun buildSwipeButtons(item: MutualFundItemModel): List<SwipeButton> =
        mutableListOf<SwipeButton>().apply {
            // The button's icon and label follow the item's current hidden state, and its click
            // handler always submits a visibility request for this item.
            val isHidden = item.isHidden
            add(
                SwipeButton(
                    R.color.P,
                    if (isHidden) R.drawable.z2 else R.drawable.o2,
                    if (isHidden) R.string.P6 else R.string.C3
                ) {
                    submitFundRequest(item)
                }
            )
        }

    fun openAccount(accountKey: AccountKey) {
        routing.accountDetails(accountKey)
    }

    fun restoreItem(item: MutualFundItemModel) {
        interactor.updateContractStatus(item.id)

        // Copies the current filtered list so the LiveData receives a new list instance; an unset
        // value starts from an empty list.
        val list = (filteredItems.value?.toMutableList() ?: mutableListOf())
            .apply {
                // Adds the item only when no model with the same id is present, so repeated
                // restores do not duplicate it; its swipe buttons are cleared and rebuilt so they
                // do not stack.
                if (this.firstOrNull { currentItem: BaseDashboardAdapterItem ->
                        currentItem is MutualFundItemModel && currentItem.id == item.id
                    } == null
                ) {
                    item.subItems.clear()
                    item.subItems.addAll(buildSwipeButtons(item))

                    if (item.selected) item.selected = true

                    add(item)
                }
            }

        this.filteredItems.value = list
    }

    fun submitFundRequest(item: MutualFundItemModel) {
        // The request fails with a timeout error if it does not complete within hideDelayMS; only
        // success pushes true into the deposits subject.
        investmentsRepository.setProductVisibility(
            "VTB_PIF",
            item.visibilityModel
        )
            .timeout(hideDelayMS, TimeUnit.MILLISECONDS)
            .doOnError {
                println()
            }
            .subscribeLoadingCompletableSource(
                success = {
                    contractsRepository.getDepositsSubject().onNext(true)
                }
            )
    }
}
