/*
 * Holds a geographic point plus a distance field. It can be built from defaults or from a JSON
 * object whose "lat" and "lng" keys fill the coordinates.
 */
package ru.ralveno.data.models.geo

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class GeoPointModel(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var distanceToTarget: Double = 0.0
): BaseModel() {

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        // Any failure reading either key is rethrown as JsonValidationException, so callers catch
        // one type. distanceToTarget keeps its 0.0 default here.
        try {
            longitude = JsonUtils.getFloat(sourceObject, "lng").toDouble()
            latitude = JsonUtils.getFloat(sourceObject, "lat").toDouble()
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }

    override fun toString(): String {
        return "lat/lng: ($latitude,$longitude)"
    }
}
