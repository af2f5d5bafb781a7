/*
 * Drives the map screen for points of interest by turning user, camera and search events into
 * POIMapViewState commands published through viewData. Zoom changes decide whether points are
 * visible, and camera moves load points from the interactor only while they are visible and far
 * enough from the last load. Search text passes through a debounced subject that fetches address
 * suggestions. The stored center, zoom and user location feed every map move command.
 */
package ru.ralveno.ui.poi.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Cluster

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.tools.POIUtils
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.poi.viewholders.SearchResultViewHolder.SearchResultItem

class POIMapViewModel(
    private val mapInteractor: POIMapInteractor,
    private val suggestAddressRepository: SuggestAddressRepository
) : BaseViewModel() {

    /**
     * One channel for one-shot commands: most are set with value on the main thread, while loaded
     * points use postValue.
     */
    private val mutableViewData: MutableLiveData<POIMapViewState> = MutableLiveData()
    val viewData: LiveData<POIMapViewState>
        get() = mutableViewData

    /**
     * Defaults for the zoom bounds; zoomIn and zoomOut clamp against them, and setMaxZoom or
     * setMinZoom can replace them.
     */
    private var maxZoom = 18.0F
    private var minZoom = 1.0F
    private var zoom = 11.0F

    private var mapCenter = Point(55.753802, 37.620943) // moscow default

    /**
     * Stays null until the first non-null location arrives, and that arrival triggers a single
     * automatic move.
     */
    private var userLocation: Point? = null

    /**
     * Mirrors the last visibility decision and gates every point load.
     */
    private var pointsVisible = false

    /**
     * Where points were last loaded successfully; null makes the next load skip the distance
     * check.
     */
    private var lastLoadPosition: Point? = null

    private val searchSubject = PublishSubject.create<String>()


    init {
        // Debounce waits for 350 ms without a new query, so fast typing yields one request;
        // repeated text is dropped; switchMapSingle abandons an older request when a newer query
        // arrives; retry resubscribes after an error so search keeps working; results reach the
        // main thread because postSearchResults sets value directly.
        val searchingDisposable = searchSubject
            .debounce(350, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMapSingle(::searchAddresses)
            .observeOn(Schedulers.io())
            .map(::toSearchResults)
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::postSearchResults, {})
        addToSubscription(searchingDisposable)
    }


    private fun searchAddresses(query: String): Single<List<AddressModel>> {
        return suggestAddressRepository.suggestAddresses(query, 6)
    }

    private fun toSearchResults(addresses: List<AddressModel>): List<SearchResultItem> {
        return addresses.map(::SearchResultItem)
    }

    private fun postSearchResults(list: List<SearchResultItem>) {
        mutableViewData.value = ShowSearchResults(list)
    }

    private fun loadPointsIfMoved(position: Point) {
        // Zoomed-out camera moves never start a request.
        if (!pointsVisible) return
        if (lastLoadPosition != null) {
            // The interactor's radius is compared directly with a distance in meters: with a
            // radius of 1000, a move of 400 m returns early and a move of 1200 m reloads.
            val distance = POIUtils.distanceMeters(
                startLatitude = lastLoadPosition!!.latitude,
                startLongitude = lastLoadPosition!!.longitude,
                finishLatitude = position.latitude,
                finishLongitude = position.longitude,
            )
            if (distance < mapInteractor.searchRadius()) return
        }
        // lastLoadPosition is set only in the onSuccess callback, so until it runs, later moves
        // still measure from the older position.
        subscribeLoadingSingleSource(
            source = mapInteractor.loadPointsAround(
                latitude = position.latitude,
                longitude = position.longitude
            ),
            onSuccess = {
                onPointsLoaded(position, it)
            }
        )
    }

    private fun onPointsLoaded(point: Point, list: List<PointOfInterestModel>) {
        setPointsOnMap(point, list)
    }


    private fun setPointsOnMap(loadPosition: Point, pointList: List<PointOfInterestModel>) {
        lastLoadPosition = loadPosition
        mutableViewData.postValue(AddPointsOnMap(pointList))
    }

    private fun updatePointsVisibility(zoom: Float) {
        // Each call emits a state even if visibility did not change: zoom 12 shows points, while
        // 11.5 and the default 11 hide them.
        if (zoom > 11.5f) {
            pointsVisible = true
            mutableViewData.value = ChangePOIVisibility(true)
        } else {
            pointsVisible = false
            mutableViewData.value = ChangePOIVisibility(false)
        }
    }

    fun zoomIn() {
        // Steps one level and clamps: with maxZoom 18 and zoom 17.5, it goes to 18.5 and is then
        // set to 18, animating around the stored center.
        if (zoom >= maxZoom) return
        setZoom(zoom + 1)
        if (zoom > maxZoom) {
            setZoom(maxZoom)
        }
        mutableViewData.value = MoveMapWithAnimation(mapCenter, zoom)
    }

    fun zoomOut() {
        // With minZoom 1 and zoom 1.5, it steps to 0.5 and is then set to 1.
        if (zoom <= minZoom) return
        setZoom(zoom - 1)
        if (zoom < minZoom) {
            setZoom(minZoom)
        }
        mutableViewData.value = MoveMapWithAnimation(mapCenter, zoom)
    }

    fun zoomToCluster(cluster: Cluster) {
        val point = Point(
            cluster.appearance.geometry.latitude,
            cluster.appearance.geometry.longitude
        )
        // Moves one level deeper than the stored zoom without changing the stored zoom itself.
        val zoomLevel = zoom + 1
        mutableViewData.value = MoveMapWithAnimation(point, zoomLevel)
    }

    fun reloadPointsAtCenter() {
        // Clearing lastLoadPosition forces a reload at the center, which still requires points to
        // be visible.
        if (mapInteractor.isFiltersChanged()) {
            lastLoadPosition = null
            loadPointsIfMoved(mapCenter)
        }
    }

    fun openPointDetails(pointModel: PointOfInterestModel?) {
        // A null distance becomes 0.0, and the predetail dialog hides its subtitle for that value.
        pointModel ?: return
        mutableViewData.value = OpenPointPreDetailedInfo(
            pointId = pointModel.getGeoPointId(),
            textType = mapInteractor.getTypeName(pointModel.getType()),
            textAddress = pointModel.getAddress(),
            distance = mapInteractor.distanceTo(pointModel) ?: 0.0,
        )
    }

    fun moveToCenter() {
        mutableViewData.value = MoveMap(mapCenter, zoom)
    }

    fun selectAddress(addressModel: AddressModel) {
        // Emits up to three states in order; the map moves to zoom 14 only when both coordinates
        // are present.
        mutableViewData.value = ClearFocusSearchInput
        addressModel.addressValue?.let {
            mutableViewData.value = SetAddress(it)
        }
        val lat = addressModel.geoLatitude
        val lon = addressModel.geoLongitude
        val point = if (lat != null && lon != null) Point(lat.toDouble(), lon.toDouble()) else null
        point?.let {
            mutableViewData.value = MoveMap(it, 14f)
        }
    }

    fun search(query: String?) {
        // Null or empty input never reaches the subject, so it never triggers a request.
        query ?: return
        if (query.isEmpty()) return
        searchSubject.onNext(query)
    }

    // ui

    fun onCameraMoved(value: Point) {
        loadPointsIfMoved(value)
        // The stored center is later used by the zoom buttons, moveToCenter and filter reloads.
        mapCenter = value
    }

    fun onUserLocationChanged(value: Point?) {
        // Only the first non-null fix recenters the map; a null value keeps this branch active for
        // the next call.
        if (userLocation == null) {
            userLocation = value
            moveToUserLocation()
        } else {
            userLocation = value
        }
    }

    fun setZoom(value: Float) {
        // Visibility is decided from the new value before it is stored, and zoomIn and zoomOut
        // both go through here.
        updatePointsVisibility(value)
        zoom = value
    }

    fun setMaxZoom(value: Float) {
        maxZoom = value
    }

    fun setMinZoom(value: Float) {
        minZoom = value
    }

    fun moveToUserLocation() {
        if (userLocation != null) {
            // Uses the same zoom of 14 as selectAddress.
            mutableViewData.value = MoveMap(userLocation!!, 14f)
        }
    }

    fun requestUserLocation() {
        mutableViewData.value = TryGetCurrentUserLocation(mapInteractor.isLocationGranted)
    }

    companion object

}
