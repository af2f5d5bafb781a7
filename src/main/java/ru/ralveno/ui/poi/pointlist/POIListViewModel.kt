/*
 * Drives a point-of-interest list screen through one LiveData of view states. Typed queries become
 * address suggestions shown as search results. Choosing an address clears input focus, shows its
 * text and loads points around its coordinates. Points from that load, or from the interactor's
 * results stream, become list items with a type name and a formatted distance.
 */
package ru.ralveno.ui.poi.pointlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.map.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.poi.viewholders.POIViewHolder
import ru.ralveno.ui.poi.viewholders.SearchResultViewHolder
import ru.ralveno.utils.extensions.formatThousands

class POIListViewModel(
    private val mapInteractor: POIMapInteractor,
    private val resourceRepository: ResourceRepository,
    private val suggestAddressRepository: SuggestAddressRepository
) : BaseViewModel() {

    /**
     * Values are set with setValue, so every update must run on the main thread; two sets in a row
     * each reach active observers.
     */
    private val viewState = MutableLiveData<POIListViewState>()
    private val searchSubject = PublishSubject.create<String>()

    /**
     * A query is sent only after 350 ms with no new input, and only if it differs from the last
     * one. switchMapSingle drops a pending lookup when a newer query arrives, and each lookup asks
     * for up to 6 addresses.
     */
    init {
        // Typed queries are turned into address suggestions shown as search results
        val searchSubscription = searchSubject
                .debounce(350, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle { suggestAddressRepository.suggestAddresses(it, 6) }
                .retry()
                .observeOn(Schedulers.computation())
                .map { addresses ->
                    addresses.map { address ->
                        SearchResultViewHolder.SearchResultItem(address)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { results ->
                            viewState.value =
                                    ShowSearchResults(results)
                        },
                        { }
                )

        addToSubscription(searchSubscription)
    }

    val viewData: LiveData<POIListViewState>
        get() = viewState

    /**
     * Points load only when both latitude and longitude are present; with a null longitude, the
     * text still updates but the list stays as it is.
     */
    fun selectAddress(addressModel: AddressModel) {
        viewState.value = ClearFocusSearchInput
        viewState.value = addressModel.addressValue?.let {
            SetAddress(it)
        }
        addressModel.geoLatitude?.let { latitude ->
            addressModel.geoLongitude?.let { longitude ->
                val geoSubscription = subscribeLoadingSingleSource(
                        mapInteractor.loadPointsAround(latitude.toDouble(), longitude.toDouble()),
                        { updatePointList(it) }
                )

                addToSubscription(geoSubscription)
            }
        }
    }

    fun openPointDetails(pointId: String) {
        viewState.value = OpenPointDetailedInfo(pointId)
    }

    /**
     * Null or empty queries are dropped, so clearing the input never replaces the shown results.
     */
    fun searchAddress(query: String?) {
        if (query.isNullOrEmpty())
            return
        searchSubject.onNext(query)
    }

    /**
     * Each call adds another subscription, and distinctUntilChanged skips a list equal to the
     * previous one.
     */
    fun loadSubwayPoints() {
        val pointsSubscription =
                mapInteractor.resultsSubject
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ updatePointList(it) }, { t -> Unit })

        subscriptions.add(pointsSubscription)
    }

    /**
     * Makes one item per point, in the same order; a null distance leaves the item without a
     * distance title.
     */
    private fun updatePointList(points: List<PointOfInterestModel>) {
        val listItems: MutableList<POIViewHolder.POIItem> = ArrayList(points.size)
        points.forEach {
            val pointName: String? = mapInteractor.getTypeName(it.getType())
            val pointDistance: Number? = mapInteractor.distanceTo(it)
            val pointDistanceTitle: String? = pointDistance?.let { distance ->
                resourceRepository.getFormattedString(R.string.j, distance.toDouble().formatThousands())
            }
            listItems.add(POIViewHolder.POIItem(it, pointName, pointDistanceTitle))
        }

        viewState.value = UpdatePointList(listItems)
    }

    companion object
}
