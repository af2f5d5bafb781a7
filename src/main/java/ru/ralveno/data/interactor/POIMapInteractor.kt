package ru.ralveno.data.interactor

import android.location.Location
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType

interface POIMapInteractor {

	var location: Location?

	var filtersData: POIFiltersData?

	var isLocationGranted: Boolean
	fun loadBankPoints(): Single<*>
	fun loadPointsAround(latitude: Double, longitude: Double): Single<List<PointOfInterestModel>>
	fun getFilters(): Single<JsonObject?>
	var isCustomFilters: Boolean
	/**
	 * Each entry is the localized day name, its day number, and its English key.
	 */
	val weekDays: List<Triple<String, Int, String>>
	/**
	 * Receives the point list after each successful loadPointsAround.
	 */
	val resultsSubject: PublishSubject<List<PointOfInterestModel>>
	/**
	 * True after filtersData is assigned, until the next successful loadPointsAround.
	 */
	fun isFiltersChanged(): Boolean
	fun getOperationTitle(operationCode: String): String?
	fun distanceTo(model: PointOfInterestModel): Double?
	fun loadPointById(id: String): Single<PointOfInterestModel>
	fun loadPointsNearStation(latitudeStation: Double,longitudeStation:
	Double): Single<List<PointOfInterestModel>>

	fun searchRadius(): Int

	fun loadPoiTypes(): Completable

	/**
	 * Поиск названия типа POI по идентификатору. Поиск единый как для ATM,
	 * так и для основного типа, отличий нет, в случае неизвестного идентификатора
	 * будет возвращена пустая строка.
	 */
	fun getTypeName(type: POIType?) : String
}
