/*
 * Holds a header and an error message for a document screen, built with null defaults or from a
 * JSON object.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class DocumentScreenModel(
    var header: String? = null,
    var errorMessage: String? = null
) : BaseModel() {

    /**
     * Unlike the null primary defaults, this constructor passes an empty string as the fallback
     * for both keys.
     */
    constructor(jsonObject: JsonObject?) : this(
        JsonUtils.getStringOrDefault(jsonObject, "header", ""),
        JsonUtils.getStringOrDefault(jsonObject, "errorMessage", ""),
    )
}
