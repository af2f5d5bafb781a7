/*
 * Loads one point of interest by id, turns it into display data and publishes every screen action
 * as a POIDetailsViewState through one LiveData. Call loadPointOfInterest first: its success path
 * caches the point, name and schedule fields that the route and final-step actions read later,
 * then emits UpdateView. Route building takes the user location from the argument or from the
 * interactor, and emits TryGetUserLocation when neither has one. Call setScenarioType before
 * proceedToFinalFragment, otherwise no reissue data is filled in.
 */
package ru.ralveno.ui.poi.details

import android.location.Location
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.model.OperationType
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.ScheduleItemData
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.map.R
import ru.ralveno.tools.POIUtils
import ru.ralveno.ui.base.mvvm.BaseViewModel

class POIDetailsViewModel(
        private val mapInteractor: POIMapInteractor,
        private val resourceRepository: ResourceRepository,
        private val pointId: String?,
) : BaseViewModel() {
    /**
     * Set only by applyPointOfInterest. While it is null, openRouteInYandexMap emits nothing and
     * proceedToFinalFragment passes a null address and org code.
     */
    private var pointOfInterest: PointOfInterestModel? = null
    private var scenarioType: ScenarioType? = null

    /**
     * These are copies of the last applied values. proceedToFinalFragment writes them into a
     * CardReissue scenario.
     */
    private var pointName: String? = null
    private var mainScheduleText: String? = null
    private var mainScheduleTextColor: Int? = null
    private var scheduleItems: List<ScheduleItemData>? = null

    /**
     * LiveData.setValue must be called on the main thread, so every method here that assigns value
     * must be called there as well.
     */
    private val viewData = MutableLiveData<POIDetailsViewState>()

    fun getViewData(): LiveData<POIDetailsViewState> {
        return viewData
    }

    /**
     * Builds one row for each entry of mapInteractor.weekDays, in that order, and matches each
     * entry to the point's days by xmlName. A day missing from the working hours counts as a day
     * off.
     */
    private fun buildScheduleItems(poi: PointOfInterestModel, mainScheduleTextColor: Int?): List<ScheduleViewHolder.ScheduleItem> {
        val res = mutableListOf<ScheduleViewHolder.ScheduleItem>()
        // Calendar's day-of-week number for the current date in the default time zone. It is
        // compared with each entry's currentDay.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        mapInteractor.weekDays.forEach { (weekDayName, currentDay, xmlName) ->
            val highlightColor = if (currentDay == today) mainScheduleTextColor else null
            val day = poi.getWorkingHours()?.days?.firstOrNull { it.dayName == xmlName }
            // A day needs both a start and an end to count as a working day; a day with only one
            // of them is shown as a day off.
            val isWorkDay = day?.startTime != null && day.endTime != null
            val isWeekDayOff = isWorkDay.not()
            val workTime = if (day?.startTime != null && day.endTime != null) {
                val startTimeText = day.startTime.text
                val endTimeText = day.endTime.text
                resourceRepository.getFormattedString(
                        R.string.k,
                        startTimeText,
                        endTimeText
                )
            } else
                resourceRepository.getString(R.string.z)

            // There are three outcomes: a break range when both ends exist, null on a day off, and
            // the R.string.t text on a working day with no break.
            val breakTime = if (day?.breakStart != null && day.breakEnd != null) {
                val startBreakText = day.breakStart.text
                val endBreakText = day.breakEnd.text
                resourceRepository.getFormattedString(
                        R.string.i,
                        startBreakText,
                        endBreakText
                )
            } else if (isWeekDayOff) null else resourceRepository.getString(R.string.t)
            res += ScheduleViewHolder.ScheduleItem(
                    weekDayName,
                    workTime,
                    highlightColor,
                    breakTime
            )
        }
        return res
    }

    private fun applyPointOfInterest(poi: PointOfInterestModel) {
        pointOfInterest = poi
        val pointName = mapInteractor.getTypeName(poi.getType())
        // A null distance is shown as 0.0.
        val distance = mapInteractor.distanceTo(poi)?: 0.0
        // This is null when the point has no operations. For each pair, first is the operation
        // code and second is its display name.
        val operations = poi.getOperations()?.toList()?.map { pair ->
            val urlOnlineApplication = mapInteractor.getOperationTitle(pair.first)
            val operationName = pair.second
            // Codes that OperationType does not know fall back to UNDEFINED, so the row is still
            // shown.
            val operationType = OperationType.findByCode(pair.first) ?: OperationType.UNDEFINED
            OperationViewHolder.OperationItem(operationName, operationType, urlOnlineApplication)
        }
        val mainScheduleText: String?
        val mainScheduleTextColor: Int?
        val scheduleItems: List<ScheduleViewHolder.ScheduleItem>?

        if (poi.getWorkingHours()?.isAllDaysOff == true) {
            scheduleItems = null
            mainScheduleText = poi.getWorkingHours()?.schedule
            mainScheduleTextColor = R.color.a
        } else {
            // Status text and colour depend only on today's entry. If hours are missing, null
            // start and end times are passed on to POIUtils.
            val todaySchedule = poi.getWorkingHours()?.days?.let { POIUtils.getTodaySchedule(it) }
            val startTime = todaySchedule?.startTime?.date
            val endTime = todaySchedule?.endTime?.date
            val opened = resourceRepository.getString(R.string.q)
            val closed = resourceRepository.getString(R.string.F)
            val opensAt = resourceRepository.getString(R.string.D)
            val closesAt = resourceRepository.getString(R.string.E)
            mainScheduleText = POIUtils.getWorkStatusText(startTime, endTime, opened, closed, opensAt, closesAt)
            mainScheduleTextColor = POIUtils.getWorkStatusColor(startTime, endTime)
            scheduleItems = buildScheduleItems(poi, mainScheduleTextColor)
        }
        this.pointName = pointName
        this.mainScheduleText = mainScheduleText
        this.mainScheduleTextColor = mainScheduleTextColor
        // Each item is copied field by field into ScheduleItemData, so the cached list can be
        // handed to the scenario in proceedToFinalFragment.
        this.scheduleItems = scheduleItems?.map {
            ScheduleItemData(
                    weekDayName = it.weekDayName,
                    workTime = it.workTime,
                    resStatusColor = it.resStatusColor,
                    dinnerTime = it.dinnerTime
            )
        }
        // Emitted after the cache fields are set, so any action triggered by this update already
        // sees the new point.
        viewData.value =
                UpdateView(
                        poi,
                        pointName,
                        distance,
                        mainScheduleText,
                        mainScheduleTextColor,
                        operations,
                        scheduleItems
                )
    }

    fun loadPointOfInterest() {
        // With a null pointId, nothing is loaded and no state is emitted. Only the success path is
        // handled here.
        pointId?.also {
            subscribeLoadingSingleSource(
                    mapInteractor.loadPointById(pointId),
                    onSuccess = {
                        applyPointOfInterest(it)
                    }
            )
        }
    }

    fun openWebView(url: String) {
        viewData.value = OpenWebView(url)
    }

    fun routeFromUserLocation(userLocation: Location? = null) {
        // also returns userLocation unchanged. A non-null argument is therefore both stored in the
        // interactor and used, while null falls back to the location the interactor already holds.
        val location = userLocation.also {
            if (it!=null) mapInteractor.location = it
        } ?: mapInteractor.location
        if (location == null) {
            // Neither source has a location, so the view is asked to supply one instead of getting
            // a route.
            viewData.value = TryGetUserLocation
        } else {
            openRouteInYandexMap(location)
        }
    }

    private fun openRouteInYandexMap(userLocation: Location) {
        val startPointLatitude = userLocation.latitude.toString()
        val startPointLongitude = userLocation.longitude.toString()
        // Each return exits the whole method without emitting anything when the point is not
        // loaded or lacks a latitude or longitude.
        pointOfInterest?.also { point ->
            val finishPointLatitude = point.getLocation()?.lat?.toString() ?: return
            val finishPointLongitude = point.getLocation()?.lng?.toString() ?: return
            // R.string.n and R.string.m are format strings that take start latitude, start
            // longitude, finish latitude and finish longitude, in that order.
            val yandexAppMapRouteUri =
                    resourceRepository.getFormattedString(
                            R.string.n,
                            startPointLatitude,
                            startPointLongitude,
                            finishPointLatitude,
                            finishPointLongitude
                    )
                            .toUri()
            val yandexWebMapRouteUri =
                    resourceRepository.getFormattedString(
                            R.string.m,
                            startPointLatitude,
                            startPointLongitude,
                            finishPointLatitude,
                            finishPointLongitude
                    )
                            .toUri()
            viewData.value = OpenRouteInYandexMap(yandexAppMapRouteUri, yandexWebMapRouteUri)
        }
    }

    fun close() {
        viewData.value = Close
    }

    fun setScenarioType(scenarioType: ScenarioType) {
        this.scenarioType = scenarioType
    }

    fun proceedToFinalFragment() {
       (scenarioType as? ScenarioType.CardReissue)?.let {
           it.deliveryAddress = pointOfInterest?.getAddress()
           it.pointNameData = pointName
           it.mainScheduleTextData = mainScheduleText
           it.mainScheduleTextColorData = mainScheduleTextColor
           it.listScheduleItemsData = scheduleItems
           it.deliveryOrgCode = pointOfInterest?.getDeliveryOrgCode()
           it.fromMapScreen = true
       }
       // Emitted for every scenario type, including null; cardType is set only for CardReissue.
       viewData.value =
                OpenFinalFragment(
                        keyId = null,
                        cardType = (scenarioType as? ScenarioType.CardReissue)?.cardType,
                        details = null,
                        agreeId = null,
                        order = null,
                        additionalCard = false,
                        scenarioType = scenarioType
                )
    }
}
