/*
 * Builds point-of-interest queries for a map screen from the current filter state, sends them
 * through POIMapRepository and turns the JSON replies into PointOfInterestModel lists. Query keys,
 * paths and operation codes are all read from string resources. Setting filtersData raises a
 * changed flag. Only loadPointsAround clears that flag, after a successful parse, and only it
 * publishes results to resultsSubject. The station and by-id lookups do neither. loadPoiTypes has
 * to finish before getTypeName can return titles; until then it returns an empty string.
 */
package ru.ralveno.data.interactor

import android.location.Location
import android.util.Log

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.HashMap

import ru.ralveno.data.model.OperationType
import ru.ralveno.data.model.poi.POITypeModel
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repository.POIMapRepository
import ru.ralveno.map.R
import ru.ralveno.tools.POIUtils
import ru.ralveno.utils.data.validator.JsonValidationException

class AppPOIMapInteractor(
	private val mapRepository: POIMapRepository,
	private val resourceRepository: ResourceRepository
) : POIMapInteractor {

	companion object {
		private const val DEFAULT_SEARCH_RADIUS = 6808
		private const val STATION_SEARCH_RADIUS = 2000
	}

	override var location: Location? = null
	override var filtersData: POIFiltersData? = null
		set(value) {
			// The flag is raised even when the same value is assigned again.
			field = value
			filtersChanged = true
		}
	override var isLocationGranted = true

	override var isCustomFilters = false
	/**
	 * Stays true until a loadPointsAround request succeeds, so a failed search leaves the filters
	 * reported as changed.
	 */
	private var filtersChanged = false

	/**
	 * The Int values follow the java.util.Calendar numbering, where Sunday is 1 and Saturday is 7,
	 * while the list itself runs from Monday.
	 */
	override val weekDays = listOf(
		Triple(resourceRepository.getString(R.string.day_monday), 2, "monday"),
		Triple(resourceRepository.getString(R.string.day_tuesday), 3, "tuesday"),
		Triple(resourceRepository.getString(R.string.day_wednesday), 4, "wednesday"),
		Triple(resourceRepository.getString(R.string.day_thursday), 5, "thursday"),
		Triple(resourceRepository.getString(R.string.day_friday), 6, "friday"),
		Triple(resourceRepository.getString(R.string.day_saturday), 7, "saturday"),
		Triple(resourceRepository.getString(R.string.day_sunday), 1, "sunday")
	)
	/**
	 * A PublishSubject does not replay, so a subscriber only receives lists emitted after it
	 * subscribes.
	 */
	override val resultsSubject: PublishSubject<List<PointOfInterestModel>> = PublishSubject.create<List<PointOfInterestModel>>()

	override fun loadBankPoints(): Single<*> {
		return mapRepository.getPoiCategories()
	}

	override fun searchRadius() = DEFAULT_SEARCH_RADIUS

	override fun loadPointsAround(latitude: Double, longitude: Double): Single<List<PointOfInterestModel>> {
		val map = HashMap<String, String>()
		// The query map holds the radius, the formatted coordinates and one "true" entry per
		// enabled hours option.
		map[resourceRepository.getString(R.string.poi_radius_param)] = searchRadius().toString()
		putCoordinates(map, latitude, longitude)
		putHoursFilters(map)
		return mapRepository
			.searchPoi(
				resourceRepository.getString(R.string.poi_search_path),
				map,
				collectEnabledTypeCodes(),
				collectEnabledFilterCodes())
			.flatMap {
				val pointList = parsePointList(it)
				// Emits before the flag is cleared; an error from searchPoi skips this block, so
				// nothing is emitted and the flag is kept.
				resultsSubject.onNext(pointList)
				filtersChanged = false
				Single.just(pointList)
			}
	}

	private fun putCoordinates(queryMap: MutableMap<String, String>, latitude: Double, longitude: Double) {
		queryMap[resourceRepository.getString(R.string.poi_location_param)] =
				resourceRepository.getFormattedString(R.string.poi_location_format, latitude,
					longitude)
	}

	/**
	 * Only the group whose id equals the HOURS operation code is read; each enabled item there
	 * becomes its own query key.
	 */
	private fun putHoursFilters(queryMap: MutableMap<String, String>) {
		// поиск фильтров времени
		filtersData?.operationGroupList?.forEach { operationFilter ->
			if (operationFilter.id == OperationType.HOURS.operationCode) {
				operationFilter.items.forEach { hoursFilter ->
					if (hoursFilter.isEnabled) {
						queryMap[hoursFilter.type] = "true"
					}
				}}}
	}

	/**
	 * Collects the ids of enabled groups, including the hours group, plus the enabled items of
	 * every other group. Hours items are sent as query keys instead. Example: an enabled group
	 * "cash" with an enabled item "usd" gives ["cash", "usd"]. A null filtersData gives an empty
	 * list.
	 */
	private fun collectEnabledFilterCodes(): List<String> {
		val hours = mutableListOf<String>()
		filtersData?.operationGroupList?.forEach { operationFilter ->
			if (operationFilter.isEnabled) {
				hours.add(operationFilter.id)
			}
			operationFilter.items?.forEach { hoursFilter ->
				if (operationFilter.id != OperationType.HOURS.operationCode) {
					if (hoursFilter.isEnabled) {
						hours.add(hoursFilter.type)
					}
		}}}
		return hours
	}

	private fun collectEnabledTypeCodes(): List<String> {
		val types = mutableListOf<String>()
		// An empty list is also returned when filtersData is null or when no item is enabled.
		if (filtersData?.atmFilters?.isAllEnabled == true &&
				filtersData?.typeFilters?.isAllEnabled == true) {
		//все "поле фильтра" типа POI включены - для запроса значение "поле фильтра" не нужно
			return types
		}
		// если не все включены, добавляем только включенные
		filtersData?.atmFilters?.items?.forEach {
			if (it.isEnabled)
				types.add(it.type.toString())
		}
		filtersData?.typeFilters?.items?.forEach {
			if (it.isEnabled)
				types.add(it.type.toString())
		}
		return types
	}

	/**
	 * When the reply has "items", each object element is parsed, elements that fail validation are
	 * logged and skipped, and non-object elements are ignored. Otherwise the whole reply is parsed
	 * as a single point.
	 */
	private fun parsePointList(json: JsonObject): MutableList<PointOfInterestModel> {
		val pointList = mutableListOf<PointOfInterestModel>()
		if (json.has("items")) {
			val points = json.getAsJsonArray("items")
			for (point in points) {
				try {
					if (point.isJsonObject) {
						pointList.add(PointOfInterestModel(point as JsonObject, true))
					}
				} catch (e: JsonValidationException) {
					Log.d("BankPoints", "BankPointsManager.getModelList(): JsonValidationException")
				}
			}
		} else if (json.isJsonObject) {
			try {
				pointList.add(PointOfInterestModel(json, true))
			} catch (e: JsonValidationException) {
				Log.d("BankPoints", "BankPointsManager.getModelList(): JsonValidationException")
			}

		}

		return pointList
	}

	override fun getFilters(): Single<JsonObject?> {
		// Uses the same search call with no parameters or codes, so the reply is the raw JSON.
		return mapRepository
			.searchPoi(resourceRepository.getString(R.string.poi_filters_path),
				HashMap<String, String>(), listOf(), listOf())
	}

	override fun isFiltersChanged() = filtersChanged

	override fun getOperationTitle(operationCode: String): String? {
		// The map is rebuilt from resources on every call; an unknown code yields null.
		val operationTypeToString: Map<String, String> = mapOf(
			Pair(resourceRepository.getString(R.string.operation_first_code),
				resourceRepository.getString(R.string.operation_first_title)),
			Pair(resourceRepository.getString(R.string.operation_second_code),
				resourceRepository.getString(R.string.operation_second_title)),
			Pair(resourceRepository.getString(R.string.operation_third_code),
				resourceRepository.getString(R.string.operation_third_title)),
			Pair(resourceRepository.getString(R.string.operation_fourth_code),
				resourceRepository.getString(R.string.operation_fourth_title))
		)
		return if (operationTypeToString.containsKey(operationCode)) {
			operationTypeToString[operationCode]
		} else {
			null
		}
	}

	override fun distanceTo(model: PointOfInterestModel): Double? {
		return location?.let {
			// The `return null` inside the elvis leaves distanceTo itself, so a point without lat
			// or lng gives null, as does a missing location.
			POIUtils.distanceMeters(it.latitude, it.longitude,
				model.getLocation()?.lat ?: return null, model.getLocation()?.lng ?: return null)
		}
	}

	override fun loadPointById(id: String): Single<PointOfInterestModel> {
		// The id is passed as the request path.
		return mapRepository.searchPoi(id, mapOf(), listOf(), listOf())
			.flatMap{ json -> Single.just(parsePointList(json).first())}
	}

	/**
	 * Ignores every filter and uses the 2000-metre radius; results are neither published nor
	 * counted as clearing the changed flag.
	 */
	override fun loadPointsNearStation(latitudeStation: Double, longitudeStation: Double): Single<List<PointOfInterestModel>> {
		val map = HashMap<String, String>()
		map[resourceRepository.getString(R.string.poi_radius_param)] = STATION_SEARCH_RADIUS.toString()
		putCoordinates(map, latitudeStation, longitudeStation)
		return mapRepository
			.searchPoi(resourceRepository.getString(R.string.poi_search_path), map,
				listOf(), listOf())
			.flatMap { Single.just(parsePointList(it)) }
	}


	/**
	 * Stays null until loadPoiTypes succeeds.
	 */
	private var poiTypeModel: POITypeModel? = null

	override fun loadPoiTypes(): Completable {
		return mapRepository.searchPoi(resourceRepository.getString(R.string.poi_types_path), HashMap(), listOf(), listOf())
			.flatMap { jsonObject ->
				poiTypeModel = POITypeModel(jsonObject)
				Single.just(jsonObject)
			}.ignoreElement()
	}

	override fun getTypeName(type: POIType?): String {
		// Returns "" when type is null, when types are not loaded, or when findTitleById yields
		// null.
		return type?.let{ poiTypeModel?.findTitleById(it.toString()) } ?: ""
	}
}
