/*
 * Carries one invoice flag, read from a Gson JsonObject and false unless the JSON sets it.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InvoicesModel(
    var isFacturaEnabled: Boolean = false
) : BaseModel() {
    constructor(obj: JsonObject?) : this() {
        // The no-argument this() call first sets the flag to false, then JsonUtils supplies false
        // again when "facturaEnabled" gives no value.
        isFacturaEnabled = JsonUtils.getBooleanOrDefault(obj, "facturaEnabled", false)
    }
}
