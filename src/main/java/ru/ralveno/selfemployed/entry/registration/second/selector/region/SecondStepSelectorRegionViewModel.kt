/*
 * Holds the state for a region selection screen: it first shows a single loader item, then
 * replaces it with the region list from the interactor and keeps that list updated as the user
 * searches and picks. The selection present at first load is remembered so that leaving the screen
 * can restore it if the user changed the pick. Navigation is sent as a one-shot route event, and
 * every error is dropped, so on failure the list keeps its last value.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.entry.account.bill.history.singletonList
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewItem
import ru.ralveno.selfemployed.entry.registration.second.Items

class SecondStepSelectorRegionViewModel(private val interactor: RegionSelfEmployedInteractor) : BaseSelfEmployedViewModel() {

    /**
     * Starts as a one-element list holding a loader item, so progress shows until the first load
     * replaces it.
     */
    private val regionListSource = MutableLiveData<Any>(LoaderViewItem.create().singletonList())
    val regionList: LiveData<Any> = regionListSource
    private val selectedItemsSource = MutableLiveData<Items>()
    val selectedItems: LiveData<Items> = selectedItemsSource
    private val routeStateEvent = SingleLiveEvent<SecondStepSelectorRegionRouteState>()
    val routeState: LiveData<SecondStepSelectorRegionRouteState> = routeStateEvent
    private var initialLoad = true
    private var currentSelection: RadioButtonItem? = null
    /**
     * Selection present when regions were first loaded; null if no item was selected then.
     */
    private var savedSelection: RadioButtonItem? = null
    /**
     * Written on the caller's thread and read on a computation thread inside filterRegions, hence
     * volatile.
     */
    @Volatile
    private var lastSearch: String? = null


    init {
        addToSubscription(
                interactor.loadRegions()
                        .doOnSuccess(::selectFirstSelectedRegion)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::postRegionList, ::ignoreInitError)
        )
    }

    /**
     * With several items flagged selected only the first counts; an empty list leaves null.
     */
    private fun selectFirstSelectedRegion(regionList: List<RadioButtonItem>){
        savedSelection = regionList.firstOrNull {
            it.selected
        }
    }

    private fun postRegionList(regionList: List<Any>) {
        regionListSource.value = regionList
    }

    private fun ignoreInitError(throwable: Throwable) {
        // Ignore
    }

    fun reloadRegions() {
        interactor.clearRegion()
    }

    /**
     * Each call records its query, and a result is posted only if its query is still the latest,
     * so a slow answer for "Mo" cannot overwrite the list for "Mos".
     */
    fun filterRegions(search: String) {
        lastSearch = search
        addToSubscription(
                interactor.loadRegions(search)
                        .observeOn(Schedulers.computation())
                        .subscribe({ if (search == lastSearch) regionListSource.postValue(it) }, ::ignoreFilterError)
        )
    }

    private fun ignoreFilterError(throwable: Throwable) {
        // Ignore
    }

    fun loadSelectedItems() {
        addToSubscription(
                interactor.getSelectorItems()
                        .subscribe(selectedItemsSource::postValue, ::ignoreSelectedItemsError)
        )
    }

    private fun ignoreSelectedItemsError(throwable: Throwable) {}

    fun selectRegion(item: RadioButtonItem) {
        currentSelection = item
        addToSubscription(
                interactor.selectRegion(item)
                        .observeOn(Schedulers.computation())
                        .subscribe(regionListSource::postValue, ::ignoreSelectError)
        )
    }

    private fun ignoreSelectError(throwable: Throwable) {
        // Ignore
    }

    /**
     * A changed pick re-applies the saved selection and goes back only once that succeeds, so on
     * error no route event is sent. With nothing saved it resets the region and goes back at once.
     * The comparison uses the items' equals.
     */
    fun onBackPressed() {
        if (savedSelection != currentSelection) {
            savedSelection?.let {
                addToSubscription(
                        interactor.selectRegion(it)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(::navigateBackAfterSave, ::ignoreSaveError)
                )
            } ?: run {
                interactor.resetRegion()
                routeStateEvent.value = SecondStepSelectorRegionRouteState.ToBack
            }
        } else {
            routeStateEvent.value = SecondStepSelectorRegionRouteState.ToBack
        }
    }

    /**
     * The returned list is unused; only success matters here.
     */
    private fun navigateBackAfterSave(itemList: List<Any>) {
        routeStateEvent.value = SecondStepSelectorRegionRouteState.ToBack
    }

    private fun ignoreSaveError(throwable: Throwable) {
        // Ignore
    }

}
