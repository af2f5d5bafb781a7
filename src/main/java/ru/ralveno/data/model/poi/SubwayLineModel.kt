package ru.ralveno.data.model.poi

import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * Class that represents a subway line in [SubwayStationModel].
 */
class SubwayLineModel(
    /** Line number */
    private var number: String = "",
    /** Name */
    private var name: String = "",
    /** Color */
    private var color: String = ""
) {

    /**
     * Constructor
     *
     * @param sourceObject JsonObject from API
     */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject) : this() {
        try {
            // Missing fields become empty strings, so these properties are never null after
            // parsing.
            number = JsonUtils.getStringOrDefault(sourceObject, "number", "").toString()
            name = JsonUtils.getStringOrDefault(sourceObject, "name", "").toString()
            color = JsonUtils.getStringOrDefault(sourceObject, "color", "").toString()
        } catch (e: Exception) {
            // Any read failure is rethrown as JsonValidationException for callers.
            throw JsonValidationException(e)
        }
    }

}
