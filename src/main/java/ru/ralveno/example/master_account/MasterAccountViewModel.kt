/*
 * Builds the master-account list for a dashboard screen and handles the actions on its rows.
 * loadAccounts takes accounts from MasterAccountInteractor, maps each one with its hidden flag
 * into a UI model and attaches swipe buttons. It then splits the result: every mapped account goes
 * into the view state, but only contracts flagged true in the interactor's contracts map go into
 * the items LiveData. Row callbacks open the product, details or settings screens, toggle
 * visibility through ContractsRepository, or append an item to the LiveData list.
 */
package ru.ralveno.example.master_account

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.master_account.domain.MasterAccountInteractor
import ru.ralveno.example.master_account.ui.delegates.MasterAccountItemDelegate
import ru.ralveno.example.master_account.ui.mapper.MasterAccountModelToMasterAccountUIModelMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class MasterAccountViewModel(private val routing: Routing,
                                                  private val masterAccountInteractor: MasterAccountInteractor,
                                                  private val contractsRepository: ContractsRepository,
                                                  private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
                                                  private val masterAccountMapper: MasterAccountModelToMasterAccountUIModelMapper) : BaseStateViewModel<MasterAccountViewState>() {

    /**
     * Holds the subset published by loadAccounts and later grown by updateAccountItem, separate
     * from the view state, which carries every mapped account.
     */
    private val items: MutableLiveData<List<BaseDashboardAdapterItem>> = MutableLiveData()

    /**
     * Swipe actions of an account row: details and settings only for visible, non-archived
     * accounts, plus the show/hide toggle that is always present.
     */
    private fun buildSwipeButtons(model: MasterAccountItemDelegate.MasterAccountItemAdapterType): List<SwipeButton> {
        val buttons = mutableListOf<SwipeButton>()

        val isHidden = model.isHidden
        val isArchived = model.isArchived

        // Hidden or archived rows get only the toggle, so a hidden account yields one button and a
        // visible, non-archived one yields three.
        if (!isHidden && !isArchived) {
            val openDetaliesButton = SwipeButton(R.color.R, R.drawable.p2, R.string.Z5) { openAccountDetails(model) }
            val settingsButton = SwipeButton(R.color.Q, R.drawable.q2, R.string.b6) { openAccountSettings(model) }
            buttons.add(openDetaliesButton)
            buttons.add(settingsButton)
        }

        val swipeButton = SwipeButton(
                R.color.P,
                if (isHidden) R.drawable.z2 else R.drawable.o2,
                if (isHidden) R.string.P6 else R.string.C3
        ) { toggleMasterAccount(model) }

        buttons.add(swipeButton)

        return buttons
    }

    fun getItems(): MutableLiveData<List<BaseDashboardAdapterItem>> {
        return items
    }

    /**
     * Gives the delegate two callbacks: a tap on an account key opens the product, and the item
     * callback goes to updateAccountItem.
     */
    fun createCallbacks() =
        MasterAccountItemDelegate.creator({ accountKey: AccountKey -> openAccount(accountKey) }) { item -> updateAccountItem(item) }

    fun loadAccounts() {
        val itemsPay: MutableList<MasterAccountItemDelegate.MasterAccountItemAdapterType> = mutableListOf()
        // This local list shadows the items field, which is why the LiveData is assigned through
        // this.items below.
        val items: List<MasterAccountItemDelegate.MasterAccountItemAdapterType> = masterAccountInteractor.getMasterAccountItems().map {
            val accountContainer: AccountContainer = it
            val isHidden = balanceVisibilityInteractor.isHidden(accountContainer.uuid)
            val type: MasterAccountItemDelegate.MasterAccountItemAdapterType = masterAccountMapper.toUiModel(accountContainer to isHidden)
            // subItems is mutable on the model, so it is cleared first to keep exactly one set of
            // buttons per row.
            type.subItems.clear()
            type.subItems.addAll(buildSwipeButtons(type))
            if (!type.cardPaymentSystem.isNullOrEmpty()) type.selected = true
            // Only an entry equal to true puts the row into the LiveData; a missing or false
            // contractId leaves it in the state list only.
            if (masterAccountInteractor.getContractsMap()[type.contractId] == true) {
                itemsPay.add(type)
            }
            type
        }

        reduceState { MasterAccountViewState(items.toMutableList()) }

        this.items.value = itemsPay
    }

    private fun openAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    fun toggleMasterAccount(item: MasterAccountItemDelegate.MasterAccountItemAdapterType) {
        // The new hidden value is the negation of the current one, and the 1000 ms delay holds
        // back completion before the deposits subject is signalled with true.
        val completable = contractsRepository
                .setAgreementCardHidden(item.contractId, null, !item.isHidden)
                .delay(1000, TimeUnit.MILLISECONDS)

        subscribeLoadingCompletableSource(completable, { contractsRepository.getDepositsSubject().onNext(true) })
    }

    fun openAccountDetails(item: MasterAccountItemDelegate.MasterAccountItemAdapterType) {
        routing.accountDetails(item.accountKey)
    }

    fun openAccountSettings(item: MasterAccountItemDelegate.MasterAccountItemAdapterType) {
        routing.accountSettings(item.accountKey)
    }

    private fun updateAccountItem(item: MasterAccountItemDelegate.MasterAccountItemAdapterType) {
        // The contract is removed from the interactor whatever the outcome of the duplicate check
        // below.
        masterAccountInteractor.removeContract(item.contractId)
        // Copies the current value so that a new list instance is posted; a null value starts from
        // an empty list.
        val currentList: MutableList<BaseDashboardAdapterItem> = items.value?.toMutableList() ?: mutableListOf()
        // An item whose contractId is already present is not added again, but the copied list is
        // still republished.
        if (currentList.find { it is MasterAccountItemDelegate.MasterAccountItemAdapterType && it.contractId == item.contractId } == null) {
            item.subItems.clear()
            item.subItems.addAll(buildSwipeButtons(item))
            if (!item.cardPaymentSystem.isNullOrEmpty()) item.selected = true
            currentList.add(item)
        }
        this@MasterAccountViewModel.items.value = currentList
    }

}
