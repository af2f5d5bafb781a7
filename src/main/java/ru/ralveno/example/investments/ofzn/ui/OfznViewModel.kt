/*
 * Drives the bonds list screen. loadItems builds item models from the interactor's containers,
 * takes each hidden flag from balance visibility, adds swipe buttons and takes the collapsed flag
 * from the contract cache. It then publishes all of them as one OfznViewState. The swipe buttons
 * call back into openUrl and hideItemWithDelay; hideItemWithDelay writes visibility through
 * InvestmentsRepository and signals the deposits subject on ContractsRepository. hideContracts
 * prunes the contract cache, and openAccount routes to a product.
 */
package ru.ralveno.example.investments.ofzn.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.investments.ofzn.domain.OfznInteractor
import ru.ralveno.example.investments.ofzn.ui.delegates.OfznItemDelegate
import ru.ralveno.example.investments.ofzn.ui.mappers.OfznContainerToOfznItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class OfznViewModel(
    private val interactor: OfznInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: OfznContainerToOfznItemMapper,
    private val routing: Routing,
    private val hideDelayMS: Long = 1000L) : BaseViewModel() {

    /**
     * Only the view model can change this; getState hands out the read-only LiveData view of it.
     */
    private val state: MutableLiveData<OfznViewState> = MutableLiveData()

    fun getState(): LiveData<OfznViewState> {
        return state
    }

    fun loadItems() {
        val items = interactor.getOfznContainers()
            .map { container ->
                val isContractHidden = balanceVisibilityInteractor.isHidden(container.uuid)
                mapper.toOfznItemModel(Pair(container, isContractHidden))
            }
            .map { item ->
                item.apply {
                    subItems.addAll(buildItemButtons(item))
                    // Looks up the item's id in the contract cache; an id missing from the cache
                    // defaults to not collapsed.
                    fundCollapsed = interactor.getContractMap()[id] ?: false
                }
            }
        // Assigns through setValue, so loadItems has to run on the main thread; each call replaces
        // the whole list.
        state.value = OfznViewState(items.toMutableList())
    }

    fun buildItemButtons(model: OfznItemDelegate.OfznItemModel): List<SwipeButton> {
        return mutableListOf<SwipeButton>().apply {
            if (!model.isHidden || !model.archived) {
                add(
                    SwipeButton(
                        backgroundColorRes = R.color.R,
                        imageRes = R.drawable.z3,
                        textRes = R.string.j0,
                        onClick = { openUrl(model.buyNewUrl) }
                    )
                )
            }
            // The hide button is always added; its icon and label follow the item's current
            // isHidden flag.
            add(
                SwipeButton(
                    backgroundColorRes = R.color.P,
                    imageRes = if (model.isHidden) R.drawable.z2 else R.drawable.o2,
                    textRes = if (model.isHidden) R.string.P6 else R.string.C3,
                    onClick = { hideItemWithDelay(model) }
                )
            )
        }
    }

    /**
     * Removes each id from the contract cache in list order; an empty list changes nothing.
     */
    fun hideContracts(contractIdList: List<String>) {
        contractIdList.forEach { contractId ->
            interactor.deleteContract(contractId)
        }
    }

    fun openAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    fun createAccountPicker() = OfznItemDelegate.creator(::openAccount)

    /**
     * A null url is dropped silently rather than passed to routing.
     */
    fun openUrl(url: String?) {
        if (url != null) {
            routing.openUrl(url)
        }
    }

    fun hideItemWithDelay(item: OfznItemDelegate.OfznItemModel) {
        // The Completable from setProductVisibility is delayed by hideDelayMS, 1000 ms by default,
        // before it reaches subscribeLoadingCompletableSource. That call also receives the lambda
        // that emits true on the deposits subject.
        subscribeLoadingCompletableSource(
            investmentsRepository
                .setProductVisibility(
                    productId = item.productId,
                    visibilityModel = item.visibilityModel
                )
                .delay(hideDelayMS, TimeUnit.MILLISECONDS), {
                contractsRepository.getDepositsSubject().onNext(true)
            }
        )
    }
}
