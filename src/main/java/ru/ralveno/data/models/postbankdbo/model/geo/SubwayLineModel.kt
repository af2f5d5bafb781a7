/*
 * Holds one subway line's number, name, color and image name. It is built either through the
 * primary constructor, which defaults every field to an empty string, or from a JSON object whose
 * four same-named keys are read in order.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class SubwayLineModel(
    var number: String = "",
    var name: String = "",
    var color: String = "",
    var imageName: String = ""
) : BaseModel() {

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        // Any exception from a read is rethrown as JsonValidationException, so the caller never
        // receives a half-filled object.
        try {
            number = JsonUtils.getString(sourceObject, "number")
            name = JsonUtils.getString(sourceObject, "name")
            color = JsonUtils.getString(sourceObject, "color")
            imageName = JsonUtils.getString(sourceObject, "imageName")
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }

}
