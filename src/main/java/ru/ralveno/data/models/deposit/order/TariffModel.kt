/*
 * Holds a tariff's display name, description and item list, built either from constructor
 * arguments or by reading a JSON object field by field.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class TariffModel(
    var displayName: String? = null,
    var description: String? = null,
    private var items: MutableList<TariffItemModel>? = ArrayList()
) : BaseModel() {

    constructor(sourceObject: JsonObject?) : this() {
        items = ArrayList()

        // Entries of the items array that are not JSON objects are skipped rather than parsed.
        JsonUtils.getJsonArrayOrDefault(sourceObject, "items", JsonArray())?.forEach { jsonElement ->
            if (jsonElement.isJsonObject) {
                items?.add(TariffItemModel(jsonElement.asJsonObject))
            }
        }

        // Both text fields use an empty string as the default passed to the lookup.
        displayName = JsonUtils.getStringOrDefault(sourceObject, "displayName", "")
        description = JsonUtils.getStringOrDefault(sourceObject, "description", "")
    }

    fun getItems(): List<TariffItemModel>? = items
}
