/*
 * Builds the client funds list for the screen. loadFunds takes fund containers from the
 * interactor, pairs each with its hidden flag for the mapper, adds swipe buttons and the stored
 * collapsed flag to the resulting item model, and then publishes the list through LiveData. Swipe
 * buttons either open a URL through routing or change product visibility, which then emits true on
 * the deposits subject.
 */
package ru.ralveno.example.investments.clientfunds.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.investments.clientfunds.domain.ClientFundInteractor
import ru.ralveno.example.investments.clientfunds.ui.delegates.ClientFundItemDelegate
import ru.ralveno.example.investments.clientfunds.ui.delegates.ClientFundItemDelegate.ClientFundItemModel
import ru.ralveno.example.investments.clientfunds.ui.mappers.ClientFundContainerToClientFundItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import java.util.concurrent.TimeUnit

/**
 * hideDelayMS sets how long, 1000 ms by default, the visibility change waits before its success
 * callback runs.
 */
class ClientFundViewModel(
    private val interactor: ClientFundInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper : ClientFundContainerToClientFundItemMapper,
    private val routing: Routing,
    private val hideDelayMS: Long = 1000L
) : BaseViewModel() {

    private val state = MutableLiveData<ClientFundViewState>()
    fun getState() : LiveData<ClientFundViewState> = state

    fun loadFunds() {
        val clientFunds = interactor.getClientFundContainers()
            .map {
                val hidden = balanceVisibilityInteractor.isHidden(it.uuid)
                mapper.map(it to hidden)
            }
            .map {
                it.subItems.addAll(buildSwipeButtons(it))
                // A fund whose id has no entry in the interactor's map starts expanded, since the
                // missing value falls back to false.
                it.fundCollapsed = interactor.clientFundsMap[it.id] ?: false
                it
            }
            .toList()

        state.value = ClientFundViewState(clientFunds)
    }

    fun buildSwipeButtons(model: ClientFundItemModel) : MutableList<SwipeButton> {
        val buttons = mutableListOf<SwipeButton>()
        val isHidden = model.isHidden
        val isArchived = model.archived

        // The buy button is left out only when the fund is both hidden and archived. A hidden,
        // archived fund gets one button, while a visible, archived fund gets two.
        if (!isHidden || !isArchived) {
            buttons += SwipeButton(
                backgroundColorRes = R.color.R,
                imageRes = R.drawable.z3,
                textRes = R.string.j0,
                onClick = { openUrl(model.buyNewUrl) }
            )
        }

        // Every item gets this visibility button, and its icon and text switch with isHidden.
        buttons += SwipeButton(
            backgroundColorRes = R.color.P,
            imageRes = if (isHidden) R.drawable.z2 else R.drawable.o2,
            textRes = if (isHidden) R.string.P6 else R.string.C3,
            onClick = { submitItemAction(model) }
        )

        return buttons
    }

    fun openUrl(url: String?) {
        // A null URL does nothing.
        url?.let {
            routing.openUrl(it)
        }
    }

    fun openAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    fun submitItemAction(item: ClientFundItemModel) {
        // The completion is delayed by hideDelayMS, and only then does success emit true on the
        // deposits subject.
        investmentsRepository.setProductVisibility(item.productId, item.visibilityModel)
            .delay(hideDelayMS, TimeUnit.MILLISECONDS)
            .subscribeLoadingCompletableSource(
                success = {
                    contractsRepository.getDepositsSubject().onNext(true)
                }
            )
    }

    /**
     * Each id is removed through the interactor in list order, and an empty list changes nothing.
     */
    fun hideContracts(contractIdList: List<String>) {
        contractIdList.forEach {
            interactor.removeContract(it)
        }
    }

    /**
     * The adapter entry sends item clicks on to openAccount with that item's account key.
     */
    fun createDelegatePair() = ClientFundItemDelegate.createAdapterEntry(onClick = { accountKey ->
        openAccount(accountKey)
    })
}
