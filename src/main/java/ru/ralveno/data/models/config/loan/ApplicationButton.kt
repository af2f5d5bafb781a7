/*
 * Builds a loan application button config from a Gson JsonObject, turning each object element of
 * its template array into a TemplateModel.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ApplicationButton(
    var template: List<TemplateModel>? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        val templateList = ArrayList<TemplateModel>()
        val jsonArray = JsonUtils.getJsonArrayOrDefault(jsonObject, "template", JsonArray())
        jsonArray?.forEach {
            // Entries that are not objects are skipped, so ["x", {...}] yields one template, and
            // template ends as an empty list rather than null.
            if (it.isJsonObject) {
                val templateObj = it.asJsonObject
                templateList.add(TemplateModel(templateObj))
            }
        }
        template = templateList
    }
}
