/*
 * Builds the approved-notification config from a JsonObject, turning template strings into
 * TemplateModel items and reading the counter with a default of 0.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class NotificationApproved(
    var notificationCounter: Int = 0
) : BaseModel(), Parcelable {
    /**
     * Declared outside the primary constructor, so Parcelize does not write it to the parcel.
     */
    var template: MutableList<TemplateModel>? = mutableListOf()

    constructor(jsonObject: JsonObject?): this() {
        (JsonUtils.getJsonArrayOrDefault(jsonObject, "template", JsonArray()) ?: emptyList<JsonElement>()).forEach {
            // Objects, arrays and JSON nulls in the template array are skipped; only primitives
            // become TemplateModel entries.
            if(it.isJsonPrimitive) {
                template?.add(TemplateModel(it.asString))
            }
        }
        notificationCounter =
            JsonUtils.getIntOrDefault(jsonObject, "notificationCounter", 0)
    }
}
