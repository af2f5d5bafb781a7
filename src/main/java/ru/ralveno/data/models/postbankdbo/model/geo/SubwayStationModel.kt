/*
 * Holds a station name and its line, built from JSON by reading "name" and passing the nested
 * "line" object to SubwayLineModel's JSON constructor.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class SubwayStationModel(
    var name: String = "",
    var line: SubwayLineModel? = null
) : BaseModel() {

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        try {
            name = JsonUtils.getString(sourceObject, "name")
            // A JsonValidationException from the nested line parse is also caught below and
            // wrapped again in a new JsonValidationException.
            line = SubwayLineModel(JsonUtils.getJsonObject(sourceObject, "line"))
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }

}
