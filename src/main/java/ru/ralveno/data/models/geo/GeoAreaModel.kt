/*
 * Holds a rectangular area as two corner points, built empty or parsed from a JSON object whose
 * two nested corner objects each become a GeoPointModel.
 */
package ru.ralveno.data.models.geo

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class GeoAreaModel(
    var southWest: GeoPointModel? = null,
    var northEast: GeoPointModel? = null
) : BaseModel() {
    /**
     * Any failure while reading either corner is rethrown as JsonValidationException, so the
     * caller never gets a half-built area.
     */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this(){
        try{
            // The north-east corner is read from the key "nordEast".
            northEast = GeoPointModel(JsonUtils.getJsonObject(sourceObject, "nordEast"))
            southWest = GeoPointModel(JsonUtils.getJsonObject(sourceObject, "southWest"))
        }catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }
}
