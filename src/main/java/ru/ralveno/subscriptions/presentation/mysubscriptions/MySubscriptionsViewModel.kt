/*
 * Holds the subscriptions screen's state. The current filter settings drive both the chip list and
 * an Rx request for filtered subscriptions, which are mapped to adapter items off the main thread.
 * Any change to the filters goes through applyFilters, which stores them, republishes the chips
 * and restarts loading only when the settings really differ. Navigation requests are written to
 * the base class's route event.
 */
package ru.ralveno.subscriptions.presentation.mysubscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.subscriptions.data.models.SubscriptionHistory
import ru.ralveno.subscriptions.data.mappers.SubscriptionsResponseToUiModelMapper
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.domain.models.filter.toFilterUiItems
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionsViewModel
import ru.ralveno.subscriptions.presentation.base.models.SubscriptionsRouteState
import ru.ralveno.subscriptions.presentation.models.FilterUiItem
import ru.ralveno.subscriptions.presentation.models.NotSubscriptionsUiItem
import ru.ralveno.subscriptions.presentation.models.SubscriptionsUiItem
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.base.mvvm.LoadingViewState

class MySubscriptionsViewModel(
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val subscriptionsResponseToUiModelMapper: SubscriptionsResponseToUiModelMapper
) : BaseSubscriptionsViewModel() {

    /**
     * The load in flight. It is disposed before each new load and in onCleared.
     */
    private var subscription: Disposable? = null
    /**
     * A null value means no filters: the chips become an empty list and the interactor receives
     * null.
     */
    private var filterSettings: SubscriptionsFilterSettings? = null

    private val subscriptionsData = MutableLiveData<List<AdapterType>>()

    val subscriptionsLiveData: LiveData<List<AdapterType>> = subscriptionsData

    private val filtersData = MutableLiveData<List<FilterUiItem>>()

    val filtersLiveData: LiveData<List<FilterUiItem>> = filtersData

    init {
        // Loading starts as soon as the view model is created, with no filters applied.
        loadSubscriptions()
    }

    private fun publishFilters() {
        filtersData.value = filterSettings?.toFilterUiItems().orEmpty()
    }

    private fun loadSubscriptions() {
        // Cancelling the previous request keeps a slower response for older filters from
        // overwriting a newer result.
        subscription?.dispose()
        subscription = subscriptionsInteractor.getFilteredSubscriptions(filterSettings)
            .observeOn(Schedulers.computation())
            .map { subscriptionsResponseToUiModelMapper.map(it as SubscriptionHistory) }
            .subscribeLoadingSingleSource(
                success = this::onSubscriptionsLoaded,
                failure = {
                    subscriptionsData.value = listOf(NotSubscriptionsUiItem())
                    _loadingViewState.value = LoadingViewState.LoadingError(null)
                }
            )
    }

    private fun onSubscriptionsLoaded(subscriptions: List<AdapterType>) {
        // An empty result is replaced with a single placeholder item, so the adapter shows the "no
        // subscriptions" row instead of a blank list.
        if (subscriptions.isEmpty()) {
            subscriptionsData.value = listOf(NotSubscriptionsUiItem())
        } else {
            subscriptionsData.value = subscriptions
        }
    }

    fun navigateToFilter() {
        _routeEvent.value = SubscriptionsRouteState.ToFilter(filterSettings)
    }

    fun onFilterSelected(item: FilterUiItem) {
        // Tapping a chip clears only its own fields. For example, with a period and a merchant
        // set, tapping PERIOD leaves settings with only the merchant, which then reloads. If
        // filterSettings is null the result stays null, and applyFilters does nothing.
        val newFilterState = when (item.type) {
            FilterUiItem.Type.PERIOD -> filterSettings?.copy(periodFrom = null, periodTo = null)
            FilterUiItem.Type.MERCHANT -> filterSettings?.copy(merchant = null)
            FilterUiItem.Type.PRODUCT -> filterSettings?.copy(product = null)
            FilterUiItem.Type.AMOUNT_MIN -> filterSettings?.copy(amountMin = null)
            FilterUiItem.Type.AMOUNT_MAX -> filterSettings?.copy(amountMax = null)
        }

        applyFilters(newFilterState)
    }

    fun applyFilters(filtersNewState: SubscriptionsFilterSettings?) {
        // Settings are compared by value, so re-applying equal settings, such as returning from
        // the filter screen without changes, does not republish chips or refetch.
        if (filterSettings != filtersNewState) {
            filterSettings = filtersNewState
            publishFilters()
            loadSubscriptions()
        }
    }

    fun onSubscriptionClicked(item: SubscriptionsUiItem) {
        // Passes the tapped item's merchant id and amount on to the merchant-detail route.
        _routeEvent.value =
            SubscriptionsRouteState.ToMerchantDetail(item.merchantId, item.amount)
    }

    fun onFeatureInfoClicked() {
        _routeEvent.value = SubscriptionsRouteState.ToSubscriptionFeatureInfo
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending load from writing to LiveData after the view model is
        // cleared.
        subscription?.dispose()
    }
}
