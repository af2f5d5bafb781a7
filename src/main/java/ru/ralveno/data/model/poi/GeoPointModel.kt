/*
 * Reads a latitude and longitude pair from a Gson JsonObject through JsonUtils and formats it as
 * text. Any failure while reading is raised as a JsonValidationException.
 */
package ru.ralveno.data.model.poi

import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

class GeoPointModel {
    val lat: Double
    val lng: Double

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject) {
        // Both fields are vals, so the constructor must assign them or throw, and wrapping the
        // error gives callers a single exception type.
        try {
            lng = JsonUtils.getDouble(sourceObject, "lng")
            lat = JsonUtils.getDouble(sourceObject, "lat")
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }

    override fun toString(): String {
        return "lat/lng: ($lat,$lng)"
    }
}
