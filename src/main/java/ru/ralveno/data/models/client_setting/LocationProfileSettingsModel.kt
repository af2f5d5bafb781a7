/*
 * Parcelable settings model holding a latitude and longitude as floats, both zero unless passed in
 * or parsed.
 */
package ru.ralveno.data.models.client_setting

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class LocationProfileSettingsModel(var mLat: Float = 0f, var mLng: Float = 0f) : BaseModel() {

    /**
     * Starts from the zero defaults, then overwrites both from the "lat" and "lng" keys through
     * JsonUtils.
     */
    constructor(input: JsonObject?) : this() {
        mLat = JsonUtils.getFloat(input, "lat")
        mLng = JsonUtils.getFloat(input, "lng")
    }
}
