/*
 * Holds a withdrawal method entry that, besides header, text and icon, carries an action and its
 * parameter; it can be built directly or read from a Gson JsonObject.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class WithdrawalMethodsModel(
        var header: String? = null,
        var text: String? = null,
        var icon: String? = null,
        var action: String? = null,
        var actionParameter: String? = null
) : BaseModel() {
    /**
     * Starts from the all-null defaults, then overwrites each of the five fields through JsonUtils
     * with an empty string as the default.
     */
    constructor(jsonObject: JsonObject?) : this() {
        header = JsonUtils.getStringOrDefault(jsonObject, "header", "")
        text = JsonUtils.getStringOrDefault(jsonObject, "text", "")
        icon = JsonUtils.getStringOrDefault(jsonObject, "icon", "")
        action = JsonUtils.getStringOrDefault(jsonObject, "action", "")
        actionParameter = JsonUtils.getStringOrDefault(jsonObject, "actionParameter", "")
    }
}
