/*
 * Holds a caption and a list of Element120DisplayName entries, built directly or from a JSON
 * object.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class Element120DescriptionList(
    var caption: String? = null,
    var displayNames: List<Element120DisplayName>? = null
) : BaseModel() {

    /**
     * The list is read from the key items rather than displayNames, with each entry built as
     * Element120DisplayName, and caption falls back to an empty string.
     */
    constructor(jsonObject: JsonObject?) : this(
        JsonUtils.getStringOrDefault(jsonObject, "caption", ""),
        getModelList(jsonObject,"items", Element120DisplayName::class.java)
    )

}
