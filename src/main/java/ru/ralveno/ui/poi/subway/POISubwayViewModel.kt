package ru.ralveno.ui.poi.subway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.data.model.subway.CitiesAndSubwayStationResponseModel
import ru.ralveno.data.model.subway.PoiSubwayItem
import ru.ralveno.data.model.subway.PoiSubwayItemType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.geo.LatLng
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.map.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.poi.viewholders.POIViewHolder
import ru.ralveno.utils.extensions.formatThousands

/**
 * Порядок вызова:
 * 1) Вызываем [loadCities] - загружается список городов и станций метро. После загрузки выбирается город из
 *    региона пользователя (или первый в списке), для него строится список станций и посылается SetCity.
 * 2) Вызываем [openStationPicker] или [openCityPicker], посылается OpenPicker с колбеком выбора элемента.
 * 3) При выборе другого города сбрасывается выбранная станция и строится список станций этого города.
 * 4) При выборе станции запускается загрузка точек рядом со станцией.
 * 5) При нажатии на точку в списке вызываем [openPointDetails], по ней открывается страница с подробностями о точке
 */
class POISubwayViewModel(private val mapInteractor: POIMapInteractor,
                         private val userRepository: UserRepository,
                         private val resourceRepository: ResourceRepository,
                         private val scenarioType: ScenarioType?): BaseViewModel() {

    /**
     * Loaded once and kept for the life of the view model, since mapStations rebuilds every city's
     * stations from it.
     */
    private var citiesAndStations: CitiesAndSubwayStationResponseModel? = null
    /**
     * Set before subscribing and reset on a failed load, so later loadCities calls do nothing
     * while a load is running or after it succeeded.
     */
    private var loadStarted: Boolean = false

    private val _viewData = MutableLiveData<POISubwayViewState>()
    val viewData: LiveData<POISubwayViewState>
        get() = _viewData

    private val cityItems = ArrayList<PoiSubwayItem>()
    private val stationItems = ArrayList<PoiSubwayItem>()

    private var selectedCity: PoiSubwayItem? = null
    private var selectedStation: PoiSubwayItem? = null

    fun loadCities() {
        if(!loadStarted) {
            loadStarted = true
            val source = mapInteractor.loadBankPoints() as Single<CitiesAndSubwayStationResponseModel>
            subscribeLoadingSingleSource(source, ::onCitiesLoaded, ::onCitiesError)
        }
    }

    fun openCityPicker() {
        // The list instance itself is passed; mapStations refills stationItems in place, so a
        // picker still holding it sees the new city's stations.
        _viewData.value = OpenPicker(PICKER_TYPE_CITIES, cityItems) {
            onCityClicked(it)
        }
    }

    fun openStationPicker() {
        _viewData.value = OpenPicker(PICKER_TYPE_STATIONS, stationItems) {
            onStationClicked(it)
        }
    }

    fun openPointDetails(pointId: String) {
        _viewData.value = OpenPointDetailedInfo(pointId)
    }

    private fun onCitiesLoaded(response: CitiesAndSubwayStationResponseModel) {
        this.citiesAndStations = response
        preMapCities()
        val current = cityItems.firstOrNull { it.name == userRepository.getRegion()?.name }
        // Falls back to the first city by sort order; if no cities were mapped, no city is selected.
        setSelectedCity(current ?: cityItems.firstOrNull())
        selectedCity?.name?.let {
            _viewData.value = SetCity(it)
        }
    }

    private fun onCitiesError(error: Throwable) {
        // При ошибке загрузки городов разрешаем повторную загрузку
        loadStarted = false
    }

    private fun preMapCities() {
        val result = citiesAndStations?.metro ?: return
        val cities = result.cities.map {
            PoiSubwayItem(PoiSubwayItemType.CITY, it.id, null, it.name, sortOrder = it.sortOrder)
        }

        // Appends without clearing, which relies on loadCities running the load only once.
        cityItems.addAll(cities.sortedBy { it.sortOrder })
    }

    private fun mapStations(cityId: Int) {
        // Cleared first so that a city with no metro data leaves an empty station list.
        stationItems.clear()

        val data = citiesAndStations?.metro ?: return

        val stations = ArrayList<PoiSubwayItem>()
        data.cities.firstOrNull { it.id == cityId }?.let { city ->
            city.lines?.forEach { line ->
                line.stationList?.forEach { station ->
                    stations.add(PoiSubwayItem(PoiSubwayItemType.STATION, station.id, line.color,
                        station.name, station.latlng, station.sortOrder))
                }
            }
        }

        stationItems.addAll(stations.sortedBy { it.sortOrder })
    }

    private fun onCityClicked(clickedCity: PoiSubwayItem) {
        // Сбрасываем выбранную станцию только если это действительно новый город, а не повторное нажатие на тот же
        if(selectedCity == null || selectedCity!!.id != clickedCity.id) {
            setSelectedStation(null)
            _viewData.value = SetStation("")
        }
        setSelectedCity(clickedCity)
        clickedCity.name?.let {
            _viewData.value = SetCity(it)
        }
    }

    private fun onStationClicked(clickedStation: PoiSubwayItem) {
        setSelectedStation(clickedStation)
        clickedStation.name?.let {
            // postValue applies the value on a later main-thread pass, unlike the setValue calls
            // elsewhere.
            _viewData.postValue(SetStation(it))
        }
    }

    private fun setSelectedCity(value: PoiSubwayItem?) {
        selectedCity = value
        value?.let {
            mapStations(it.id)
        }
    }

    private fun setSelectedStation(value: PoiSubwayItem?) {
        // Choosing an item equal to the current station does nothing, so its points are not
        // requested again.
        if(selectedStation != value) {
            value?.latLng?.let(::loadPoints)
            selectedStation = value
        }
    }

    /**
     * Строку координат станции делим по запятой на широту и долготу и строим [LatLng]. Далее
     * запрашиваем [POIMapInteractor] загрузить точки рядом. Также делаем сортировку точек по расстоянию до станции
     */
    private fun loadPoints(metroStationCoordinates : String) {
        if (metroStationCoordinates.isEmpty()) {
            return
        }

        // Expects "lat,lng", e.g. "55.75,37.61" gives LatLng(55.75, 37.61); any other number of
        // parts loads nothing.
        val coordinateList = metroStationCoordinates.split(",")

        if (coordinateList.size != 2) {
            return
        }

        // A non-numeric part throws NumberFormatException here, before subscribing, so
        // onPointsError never sees it.
        val metroStationLatLng = LatLng(coordinateList[0].toDouble(), coordinateList[1].toDouble())

        val source = mapInteractor.loadPointsNearStation(coordinateList[0].toDouble(), coordinateList[1].toDouble())
            .flatMap {
                sortPointsByDistance(metroStationLatLng, it)
            }

        subscribeLoadingSingleSource(source, ::onPointsLoaded, ::onPointsError)
    }

    private fun sortPointsByDistance(metroStationLatLng: LatLng,
                                     poiPoints: List<PointOfInterestModel>): Single<List<PointOfInterestModel>> {
        // sortedBy is stable, so points at equal distances keep the server order.
        return Single.just(poiPoints.sortedBy {
            it.getLocation()?.let { geo ->
                LatLng(geo.lat, geo.lng).distanceTo(metroStationLatLng)
            } ?: run {
                // Points without a location count as distance 0 and sort to the front.
                0.0
            }
        })
    }

    private fun onPointsLoaded(responseList: List<PointOfInterestModel>) {
        updatePointList(responseList)
    }

    private fun onPointsError(error: Throwable) {
        _viewData.value = FailedLoadPoints
    }

    private fun updatePointList(responseList: List<PointOfInterestModel>) {
        val list = responseList
            .map {
                val localizedName = mapInteractor.getTypeName(it.getType())
                // A null distance leaves the item without distance text.
                val value = mapInteractor.distanceTo(it)
                val formattedDistance = value?.let {distance ->
                    resourceRepository.getFormattedString(R.string.j, distance.toDouble().formatThousands())
                }
                POIViewHolder.POIItem(it, localizedName, formattedDistance)
            }
            .run {
                // For card reissue only client centers and bank employees in post offices are
                // listed.
                if (scenarioType is ScenarioType.CardReissue) {
                    filter {
                        listOfNotNull(POIType.kClientCenter, POIType.kBankEmployeeInPostOffice).contains(it.poiModel.getType())
                    }
                } else {
                    this
                }
            }

        _viewData.value = UpdatePointList(list)
    }

    companion object {
        /**
         * These values match the pickerType codes documented on OpenPicker.
         */
        const val PICKER_TYPE_CITIES = 0
        const val PICKER_TYPE_STATIONS = 1
    }
}
