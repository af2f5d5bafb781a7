/*
 * Wraps one display name string, filled either by Gson through the "displayName" key or by the
 * constructor below.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class Element120DisplayName(@SerializedName("displayName") var displayName: String? = null) :
    BaseModel() {

    /**
     * Builds from a JsonObject, passing an empty default for the display name.
     */
    constructor(jsonObject: JsonObject?) : this(
        displayName = JsonUtils.getStringOrDefault(
            jsonObject,
            "displayName",
            ""
        )
    )
}
