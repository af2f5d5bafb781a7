/*
 * A latitude/longitude point plus a distance to some target, parcelled by Parcelize from its
 * primary constructor properties.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class GeoPointModel(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var distanceToTarget: Double = 0.0,
) : BaseModel() {

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        // Both coordinates pass through Float, so they keep only float precision; any exception is
        // rethrown wrapped in JsonValidationException, and distanceToTarget is not read here and
        // stays 0.0.
        try {
            this.longitude = JsonUtils.getFloat(sourceObject, "lng").toDouble()
            this.latitude = JsonUtils.getFloat(sourceObject, "lat").toDouble()
        } catch (ex: Exception) {
            throw JsonValidationException(ex)
        }

    }

    override fun toString(): String {
        return "lat/lng: (" + this.latitude + "," + this.longitude + ")"
    }
}
