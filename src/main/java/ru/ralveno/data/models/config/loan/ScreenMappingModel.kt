/*
 * Builds a parcelable screen mapping from JSON: it reads the mbScreen string and turns each
 * primitive item of the "statuses" array into one LoanApplicationStatusModel.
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
data class ScreenMappingModel(
    var mbScreen: String? = null
) : BaseModel(), Parcelable {
    var statuses: MutableList<LoanApplicationStatusModel>? = ArrayList()

    constructor(jsonObject: JsonObject?) : this() {
        mbScreen = JsonUtils.getStringOrDefault(jsonObject, "mbScreen", "")
        // statuses is reset to an empty list first, so a missing or null array still leaves an
        // empty list, not null.
        statuses = ArrayList()

        (JsonUtils.getJsonArrayOrDefault(jsonObject, "statuses", JsonArray()) ?: emptyList<JsonElement>()).forEach { element ->
            if (!element.isJsonPrimitive) return@forEach
            // Objects and arrays were skipped above, so each primitive, numbers included, is read
            // as a string and added in array order.
            statuses?.add(LoanApplicationStatusModel(element.asString))
        }
    }
}
