/*
 * Holds a tariff's display name and description, either passed in or read from a Gson JsonObject;
 * the primary constructor leaves both null, while the JSON constructor defaults them to empty
 * strings.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class TariffItemModel(
    var displayName: String? = null,
    var description: String? = null
) : BaseModel() {

    /**
     * Reads the fields from [sourceObject]; missing values fall back to empty strings.
     */
    constructor(sourceObject: JsonObject?) : this() {
        displayName = JsonUtils.getStringOrDefault(sourceObject, "displayName", "")
        description = JsonUtils.getStringOrDefault(sourceObject, "description", "")
    }

}
