/*
 * Parses a status entry from JSON into nullable string fields and a list of
 * LoanApplicationStatusModel built from the primitive items of the "statuses" array.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class StatusesModel(
    var mbStatus: String? = null,
    var mbText: String? = null,
    var mbColor: String? = null,
    var statuses: MutableList<LoanApplicationStatusModel>? = null,
    var mbButtonLable: String? = null,
) : BaseModel(), Parcelable {
    /**
     * Each string field passes null as the fallback to getStringOrDefault, unlike the empty-string
     * fallback ScreenMappingModel uses for mbScreen.
     */
    constructor(jsonObject: JsonObject?) : this(
        mbStatus = JsonUtils.getStringOrDefault(jsonObject, "mbStatus", null),
        mbText = JsonUtils.getStringOrDefault(jsonObject, "mbText", null),
        mbColor = JsonUtils.getStringOrDefault(jsonObject, "mbColor", null),
        mbButtonLable = JsonUtils.getStringOrDefault(jsonObject, "mbButtonLable", null),
        statuses = null
    ) {
        // The primary constructor sets statuses to null, and it is replaced here with a fresh
        // list, so an instance built from JSON never keeps null statuses.
        statuses = ArrayList()
        (JsonUtils.getJsonArrayOrDefault(jsonObject, "statuses", JsonArray()) ?: emptyList<JsonElement>()).forEach { element ->
            if (!element.isJsonPrimitive) return@forEach
            // Non-primitive items were skipped above, and each primitive becomes one status model
            // from its string form, in array order.
            statuses?.add(LoanApplicationStatusModel(element.asString))
        }
    }
}
