/*
 * Declares point-of-interest lookups: a search taking an operation, a query map and lists of types
 * and operations, and a load of categories.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import com.google.gson.JsonObject
import ru.ralveno.data.model.subway.CitiesAndSubwayStationResponseModel

interface POIMapRepository {
  /**
   * The Single carries a nullable JsonObject, so callers must handle a null result.
   */
  fun searchPoi(
    operation: String,
    queryMap: Map<String, String>,
    types: List<String>,
    operations: List<String>
  ): Single<JsonObject?>
  fun getPoiCategories(): Single<CitiesAndSubwayStationResponseModel>
}
