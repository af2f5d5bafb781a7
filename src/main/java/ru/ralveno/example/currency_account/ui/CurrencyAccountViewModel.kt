/*
 * Drives the currency-account screen: loadAccounts builds row models from the interactor's
 * containers, puts every row into the view state and puts only rows marked hidden into items. Each
 * row gets swipe buttons from buildActionButtons, and its toggle button calls setHiddenWithDelay.
 * That method writes the opposite hidden flag, waits hideDelayMs and then signals the repository's
 * deposits subject. The listener callbacks let a row add itself to items or open its product
 * through Routing.
 */
package ru.ralveno.example.currency_account.ui

import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.currency_account.domain.CurrencyAccountInteractor
import ru.ralveno.example.currency_account.ui.delegates.CurrencyAccountItemDelegate
import ru.ralveno.example.currency_account.ui.delegates.CurrencyAccountItemDelegate.CurrencyAccountItemModel
import ru.ralveno.example.currency_account.ui.mapper.CurrencyAccountContainerToCurrencyAccountItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing
import java.util.concurrent.TimeUnit

class CurrencyAccountViewModel(
    private val interactor: CurrencyAccountInteractor,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val contractsRepository: ContractsRepository,
    private val routing: Routing,
    private val mapper: CurrencyAccountContainerToCurrencyAccountItemMapper,
    private val hideDelayMs: Long = 1000
) : BaseStateViewModel<CurrencyAccountViewState>(), CurrencyAccountListener {

    /**
     * Drops the contract from the interactor's cache, then appends the item only if no row with
     * the same id is already present. items.value is reassigned even when nothing was added, so
     * observers are notified either way.
     */
    override fun onItemUpdated(item: CurrencyAccountItemModel) {
        interactor.refreshContract(item.id)
        val currentItems = items.value?.toMutableList() ?: mutableListOf()
        val existingItem = currentItems.find { it is CurrencyAccountItemModel && it.id == item.id }
        if (existingItem == null) {
            // The buttons are rebuilt from the item's current hidden and archived flags and
            // replace any buttons it already carried.
            item.subItems.clear()
            item.subItems.addAll(buildActionButtons(item))
            if (item.hasCard) item.selected = true
            currentItems.add(item)
        }
        items.value = currentItems
    }

    override fun onItemOpened(item: CurrencyAccountItemModel) {
        routing.openProduct(item.accountKey)
    }

    val items = MutableLiveData<List<BaseDashboardAdapterItem>>()

    /**
     * This is a getter, so a new creator is built on every access.
     */
    val routeParams get() = CurrencyAccountItemDelegate.getCreator(this)

    fun loadAccounts() {
        val hiddenItems = mutableListOf<CurrencyAccountItemModel>()
        // This local items shadows the LiveData property, which is why the last line qualifies the
        // property with this@CurrencyAccountViewModel.
        val items = interactor.getCurrencyAccounts().map {
            val collapsed = balanceVisibilityInteractor.isHidden(it.uuid)
            mapper.toItemModel(Pair(it, collapsed)).also { item ->
                item.subItems.clear()
                item.subItems.addAll(buildActionButtons(item))
                if (item.hasCard) item.selected = true
                // An item goes into hiddenItems only when its id maps to true in the
                // hidden-contract map. A missing id or a false value leaves it out.
                if (interactor.getHiddenContracts()[item.id] == true) hiddenItems.add(item)
            }
        }
        reduceState { CurrencyAccountViewState(items) }
        this@CurrencyAccountViewModel.items.value = hiddenItems
    }

    /**
     * A visible, non-archived item gets three buttons: details, settings and the toggle. A hidden
     * or archived item gets only the toggle.
     */
    fun buildActionButtons(item: CurrencyAccountItemModel): List<SwipeButton> {
        val list = mutableListOf<SwipeButton>()
        if (!item.isHidden && !item.isArchived) {
            list.add(SwipeButton(R.color.R, R.drawable.p2, R.string.Z5) {
                openAccountDetails(item)
            })
            list.add(SwipeButton(R.color.Q, R.drawable.q2, R.string.b6) {
                openAccountSettings(item)
            })
        }
        list.add(
            SwipeButton(
                R.color.P,
                if (item.isHidden) R.drawable.z2 else R.drawable.o2,
                if (item.isHidden) R.string.P6 else R.string.C3,
            ) {
                setHiddenWithDelay(item)
            }
        )
        return list
    }

    fun setHiddenWithDelay(item: CurrencyAccountItemModel) {
        // Requests the opposite of the item's current isHidden. The completion is delayed by
        // hideDelayMs, 1000 ms by default, and after that the lambda emits true on the deposits
        // subject.
        subscribeLoadingCompletableSource(
            interactor.setContractHidden(item.id, !item.isHidden).delay(hideDelayMs, TimeUnit.MILLISECONDS)
        ) { contractsRepository.getDepositsSubject().onNext(true) }
    }

    fun openAccountDetails(item: CurrencyAccountItemModel) {
        routing.accountDetails(item.accountKey)
    }

    fun openAccountSettings(item: CurrencyAccountItemModel) {
        routing.accountSettings(item.accountKey)
    }
}
