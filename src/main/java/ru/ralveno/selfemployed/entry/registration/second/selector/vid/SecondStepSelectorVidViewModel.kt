/*
 * Holds the state of the multi-choice list of activity kinds: on creation it loads the list from
 * the interactor, records which entries start out selected, and publishes the rows to the adapter
 * in place of a single loader row. Filtering and toggling go through the interactor, which changes
 * the shared registration cache and returns a rebuilt list that replaces the published one. Two
 * sets track the selection at entry and the current one, and on back they are compared so the
 * cache can be put back before navigation is emitted.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.vid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.entry.account.bill.history.singletonList
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewItem
import ru.ralveno.ui.recyclerview.AdapterType

class SecondStepSelectorVidViewModel constructor(
    private val vidSelfEmployedInteractor: VidSelfEmployedInteractor
) : BaseSelfEmployedViewModel() {

    /**
     * Snapshot of the entries selected when the screen opened; it is filled once in init and only
     * read afterwards.
     */
    private val initialSelected = HashSet<VidItem>()
    /**
     * Current selection kept in step with toggles; VidItem is a data class, so set membership
     * compares every property, the selected flag included.
     */
    private val selected = HashSet<VidItem>()
    /**
     * Starts as a one-element list with the loader row, so a progress cell shows until the first
     * load arrives.
     */
    private val itemsData = MutableLiveData<List<AdapterType>>(LoaderViewItem.create().singletonList())

    val items: LiveData<List<AdapterType>> = itemsData

    private val routeEvent = SingleLiveEvent<SecondStepSelectorVidRouteState>()
    private val routeState: LiveData<SecondStepSelectorVidRouteState> = routeEvent

    init {
        // doOnSuccess runs before the switch to the main thread, so both sets are filled before
        // the rows are published; on error the loader row stays.
        vidSelfEmployedInteractor.filterItems()
            .doOnSuccess { list ->
                initialSelected.addAll(list.filter { it.selected })
                selected.addAll(list.filter { it.selected })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemsData.value = it }, {})
            .also { addToSubscription(it) }
    }

    fun onBackPressed() {
        // Set equality; an unchanged selection goes straight back without touching the cache.
        if (initialSelected != selected) {
            // Clearing first means every later toggle acts as a plain add.
            vidSelfEmployedInteractor.clearSelection()
            // With no initial selection the cleared cache already matches it, so navigation is
            // immediate; otherwise the chain below toggles each initial item back in, and ToBack
            // is sent only after toList has collected every result.
            if (initialSelected.isEmpty()) {
                routeEvent.value = SecondStepSelectorVidRouteState.ToBack
                return
            }
            // Restore the initial selection in the cache
            Observable.just(initialSelected)
                .flatMapIterable { it }
                .flatMap { vidSelfEmployedInteractor.toggleItem(it).toObservable() }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ routeEvent.value = SecondStepSelectorVidRouteState.ToBack }, {})
                .also { addToSubscription(it) }
        } else {
            routeEvent.value = SecondStepSelectorVidRouteState.ToBack
        }
    }

    fun filter(title: String) {
        // The interactor saves the title as the current filter, so later toggles rebuild with the
        // same filter; postValue is used because the result is observed on an io thread.
        vidSelfEmployedInteractor.filterItems(title)
            .observeOn(Schedulers.io())
            .subscribe({ itemsData.postValue(it) }, {})
            .also { addToSubscription(it) }
    }


    /**
     * Получение событий навигации
     *
     * @return LiveData<SecondStepSelectorVidRouteState>
     */
    fun getRouteState(): LiveData<SecondStepSelectorVidRouteState> = routeState


    /**
     * Выбор вида деятельности
     *
     * @param vidItem VidItem
     */
    fun select(vidItem: VidItem) {
        // toggleItem changes the cache at once and returns the list rebuilt with the current
        // filter; the local set is flipped in doOnSuccess so it follows the cache.
        vidSelfEmployedInteractor.toggleItem(vidItem)
            .doOnSuccess {
                if (selected.contains(vidItem)) {
                    selected.remove(vidItem)
                } else {
                    selected.add(vidItem)
                }
            }
            .observeOn(Schedulers.io())
            .subscribe({ itemsData.postValue(it) }, {})
            .also { addToSubscription(it) }
    }
}
