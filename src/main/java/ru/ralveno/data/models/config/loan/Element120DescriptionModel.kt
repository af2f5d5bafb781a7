/*
 * Holds a caption and a nested description list. Gson fills it through the serialized names, or
 * the secondary constructor reads a JsonObject by hand; the list property maps to the JSON key
 * "description".
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class Element120DescriptionModel(
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("description")
    var element120DescriptionList: Element120DescriptionList? = null
) : BaseModel() {

    /**
     * Reads the same keys as the Gson annotations, so a key change must be made in both places.
     * The caption gets an empty default.
     */
    constructor(jsonObject: JsonObject?) : this() {
        caption = JsonUtils.getStringOrDefault(jsonObject, "caption", "")
        element120DescriptionList = getNullableModel(
            jsonObject,
            "description",
            Element120DescriptionList::class.java
        )
    }
}
