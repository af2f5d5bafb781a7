/*
 * Parses the JSON "items" array into a list of FakturaServiceModel entries, which getServiceModel
 * searches by name.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class FakturaServicesModel(
    var serviceModels: MutableList<FakturaServiceModel>? = null
) : BaseModel() {
    constructor(input: JsonObject?): this() {
        val items = JsonUtils.getJsonArrayOrDefault(input, "items", JsonArray())
        if (serviceModels == null) serviceModels = arrayListOf()
        // A null array gives an empty list; each item must be a JSON object, or Gson's
        // asJsonObject throws.
        for (item in items ?: emptyList<JsonElement>()) {
            serviceModels?.add(FakturaServiceModel(item.asJsonObject))
        }
    }

    fun getServiceModel(key: String?): FakturaServiceModel? {
        for (model in serviceModels ?: return null) {
            // Names match ignoring case, and the first match is returned.
            if (model.name.equals(key, true))
                return model
        }
        return null
    }
}
