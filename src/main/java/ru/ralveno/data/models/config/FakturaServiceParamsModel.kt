/*
 * Holds one key-value parameter of a service, read from a JSON object with an empty string as each
 * field's fallback.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class FakturaServiceParamsModel(
    var key: String? = null,
    var value: String? = null
) : BaseModel() {
    constructor(input: JsonObject?) : this() {
        key = JsonUtils.getStringOrDefault(input, "key", "")
        value = JsonUtils.getStringOrDefault(input, "value", "")
    }
}
