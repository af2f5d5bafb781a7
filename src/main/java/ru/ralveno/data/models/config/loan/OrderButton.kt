/*
 * Builds a parcelable list of TemplateModel entries from the template array of a JSON object.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class OrderButton(
    val template: MutableList<TemplateModel>? = mutableListOf()
) : BaseModel() {
    /**
     * Appends to the list made by the default constructor. A missing template key yields an empty
     * list, and non-object entries are skipped.
     */
    constructor(jsonObject: JsonObject?) : this() {
        val json = JsonUtils.getJsonArrayOrDefault(
            jsonObject,
            "template",
            JsonArray()
        ) ?: emptyList<JsonElement>()
        for (element in json) {
            if (element.isJsonObject) template?.add(
                TemplateModel(
                    element.asJsonObject
                )
            )
        }
    }
}
