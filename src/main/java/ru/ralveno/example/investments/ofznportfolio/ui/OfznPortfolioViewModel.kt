/*
 * Drives the bond-portfolio dashboard block: loadItems maps the interactor's containers into item
 * models, attaches swipe buttons and publishes them on two LiveData streams. Those buttons call
 * openUrl and removeItemAfterDelay, and createItemPair hands restoreItem to the adapter delegate
 * as its callback. Models are mutated in place, so both streams may hold the same instances.
 * Values are set directly, so calls belong on the main thread.
 */
package ru.ralveno.example.investments.ofznportfolio.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.investments.ofznportfolio.domain.OfznPortfolioInteractor
import ru.ralveno.example.investments.ofznportfolio.ui.delegates.OfznPortfolioItemDelegate
import ru.ralveno.example.investments.ofznportfolio.ui.mappers.OfznPortfolioContainerToOfznPortfolioItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class OfznPortfolioViewModel(
    private val interactor: OfznPortfolioInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: OfznPortfolioContainerToOfznPortfolioItemMapper,
    private val routing: Routing,
    private val hideDelayMS: Long = 1000,
) : BaseViewModel() {

    private val mutableStateLiveData = MutableLiveData<OfznPortfolioViewState>()
    val stateLiveData: LiveData<OfznPortfolioViewState>
        get() = mutableStateLiveData
    /**
     * Holds the items whose id is flagged true in the contracts map, plus the items added by
     * restoreItem.
     */
    val itemsLiveData = MutableLiveData<List<BaseDashboardAdapterItem>>()

    fun loadItems() {
        val itemModels = interactor.getPortfolioContainers().map {
            // The balance-visibility hidden flag becomes the mapper's archived flag.
            val isArchived = balanceVisibilityInteractor.isHidden(it.uuid)
            mapper.map(it to isArchived)
        }

        val newArchivedList = mutableListOf<OfznPortfolioItemDelegate.OfznPortfolioItemModel>()
        // apply returns the same model, so both lists share instances; buttons are built after
        // mapping because buildActions reads the finished model's flags.
        val combinedList = itemModels.map { model ->
            model.apply {
                subItems.addAll(buildActions(model))
                if (hasFunds) selected = true
                if (interactor.getContractsMap()[model.id] == true) {
                    newArchivedList.add(model)
                }
            }
        }

        mutableStateLiveData.value = OfznPortfolioViewState(combinedList.toMutableList())
        itemsLiveData.value = newArchivedList
    }

    fun openUrl(url: String?) {
        url?.let {
            routing.openUrl(url)
        }
    }

    /**
     * Sends the visibility change, holds its completion for hideDelayMS (1000 ms by default), then
     * emits true on the deposits subject.
     */
    fun removeItemAfterDelay(item: OfznPortfolioItemDelegate.OfznPortfolioItemModel) {

        subscribeLoadingCompletableSource(
            source = investmentsRepository
                .setProductVisibility(item.productId, item.visibilityModel)
                .delay(hideDelayMS, TimeUnit.MILLISECONDS),
            onComplete = { contractsRepository.getDepositsSubject().onNext(true) }
        )
    }

    fun restoreItem(item: OfznPortfolioItemDelegate.OfznPortfolioItemModel) {

        interactor.hideContract(item.id)
        // A null value starts from an empty list; a copy is published, even when nothing is added.
        val items = itemsLiveData.value?.toMutableList() ?: mutableListOf()
        val existingItem = items.firstOrNull { it is OfznPortfolioItemDelegate.OfznPortfolioItemModel && it.id == item.id }

        if (existingItem == null) {
            // Clearing first keeps a reused item from getting its buttons twice.
            item.subItems.clear()
            item.subItems.addAll(buildActions(item))
            if (item.hasFunds) item.selected = true
            items.add(item)
        }

        itemsLiveData.value = items
    }

    fun buildActions(model: OfznPortfolioItemDelegate.OfznPortfolioItemModel): List<SwipeButton> {
        val isHidden = model.archived
        val buttons = mutableListOf<SwipeButton>()

        // The buy button is left out only when the model is both archived and hidden.
        if (!isHidden || !model.isHidden) {
            buttons += SwipeButton(
                backgroundColorRes = R.color.R,
                imageRes = R.drawable.z3,
                textRes = R.string.j0,
                onClick = { openUrl(model.buyNewUrl) }
            )
        }

        // Always added; its icon and text follow the archived flag.
        buttons += SwipeButton(
            backgroundColorRes = R.color.P,
            imageRes = if (isHidden) R.drawable.z2 else R.drawable.o2,
            textRes = if (isHidden) R.string.P6 else R.string.C3,
            onClick = { removeItemAfterDelay(model) }
        )

        return buttons
    }

    fun createItemPair() = OfznPortfolioItemDelegate.creator(this::restoreItem)
}
