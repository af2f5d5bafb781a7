/*
 * Describes a printed form by path, name and type, built either empty or from a JSON object.
 */
package ru.ralveno.data.models

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class PrintedFormModel(
        var path: String? = null,
        var name: String? = null,
        var type: String? = null
    ) : BaseModel() {

    /**
     * Passes an empty string as the default for each key, unlike the null defaults of the primary
     * constructor.
     */
    constructor(sourceObject: JsonObject?) : this() {
        path = JsonUtils.getStringOrDefault(sourceObject, "path", "")
        name = JsonUtils.getStringOrDefault(sourceObject, "name", "")
        type = JsonUtils.getStringOrDefault(sourceObject, "type", "")
    }
}
