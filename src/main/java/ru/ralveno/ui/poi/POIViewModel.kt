/*
 * Holds the POI screen's navigation states in LiveData and passes screen inputs on to
 * POIMapInteractor. load copies any non-null constructor values into the interactor. It then hands
 * the POI-type loading Completable to subscribeLoadingCompletableSource with a callback that posts
 * TryGetCurrentUserLocation. Location and permission results are written back to the interactor.
 */
package ru.ralveno.ui.poi

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.ui.base.mvvm.BaseViewModel

class POIViewModel(
    private val mapInteractor: POIMapInteractor,
    private val filtersData: POIFiltersData?,
    private val isCustomFilters: Boolean?
): BaseViewModel() {

    private val mutableViewData = MutableLiveData<POIViewState>()
    val viewData: LiveData<POIViewState> = mutableViewData

    fun load() {
        filtersData?.let { mapInteractor.filtersData = it }
        isCustomFilters?.let { mapInteractor.isCustomFilters = it }
        val loadingCompletable = mapInteractor.loadPoiTypes()
        subscribeLoadingCompletableSource(loadingCompletable) {
            mutableViewData.postValue(TryGetCurrentUserLocation)
        }
    }

    fun showFilters() {
        // postValue can be called from any thread; if several values are posted before the main
        // thread runs, only the last one is delivered.
        mutableViewData.postValue(OpenFilters)
    }

    fun updateLocation(location: Location?) {
        location ?: return
        mapInteractor.location = location
    }

    fun onLocationPermissionResult(isGranted: Boolean) {
        mapInteractor.isLocationGranted = isGranted
    }

    fun close() {
        mutableViewData.postValue(CloseView)
    }

}
