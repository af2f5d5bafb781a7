/*
 * Carries an intermediate screen's header, info text and button label, each read from a JsonObject
 * by its own key name with an empty-string fallback.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class IntermediateScreen(
    var header: String? = null,
    var infoText: String? = null,
    var button: String? = null
) : BaseModel() {

    /**
     * Accepts a nullable JsonObject and passes it straight to JsonUtils.
     */
    constructor(jsonObject: JsonObject?) : this() {
        header = JsonUtils.getStringOrDefault(jsonObject, "header", "")
        infoText = JsonUtils.getStringOrDefault(jsonObject, "infoText", "")
        button = JsonUtils.getStringOrDefault(jsonObject, "button", "")
    }

}
