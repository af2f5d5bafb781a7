/*
 * Describes an issuer by type, amount range and action code, parsed from a JsonObject after the
 * primary constructor's null and zero defaults.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class IssuerModel(
    var issuerType: String? = null,
    var minAmount: Float = 0f,
    var maxAmount: Float = 0f,
    var actionCode: String? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject) : this() {
        issuerType = JsonUtils.getStringOrDefault(jsonObject, "issuerType", "")
        minAmount = JsonUtils.getFloatOrDefault(jsonObject, "minAmount", 0f)
        maxAmount = JsonUtils.getFloatOrDefault(jsonObject, "maxAmount", 0f)
        // Unlike issuerType, actionCode gets null rather than an empty string as its fallback.
        actionCode = JsonUtils.getStringOrDefault(jsonObject, "actionCode", null)
    }

}
