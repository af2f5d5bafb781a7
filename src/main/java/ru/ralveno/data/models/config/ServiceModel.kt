/*
 * Holds a service id and url, created either empty or filled from a JsonObject.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ServiceModel(
    var id: String? = null,
    var url: String? = null
) : BaseModel(), Parcelable {
    /**
     * Runs the no-arg primary constructor first, then overwrites both var fields from the object
     * through JsonUtils, with an empty string as the default.
     */
    constructor(sourceObject: JsonObject?) : this() {
        id = JsonUtils.getStringOrDefault(sourceObject, "id", "")
        url = JsonUtils.getStringOrDefault(sourceObject, "url", "")
    }
}
