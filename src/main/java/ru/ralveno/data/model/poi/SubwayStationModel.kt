package ru.ralveno.data.model.poi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * Class that represents metro station and connected subway lines.
 */
class SubwayStationModel(
    /** Name */
    private var name: String = "",
    /** Lines connected to this metro station */
    private var mLines: MutableList<SubwayLineModel>? = null
) {

    /**
     * Constructor
     *
     * @param sourceObject JsonObject from API
     */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject) : this() {
        try {
            name = JsonUtils.getStringOrDefault(sourceObject, "name", "").toString()
            // The list is created first, so a station without subwayLineList gets an empty list,
            // not null.
            mLines = ArrayList()
            val array: JsonArray? = JsonUtils.getJsonArrayOrDefault(sourceObject, "subwayLineList", null)
            // Each element must be a JSON object; one bad line fails the whole station through the
            // catch below.
            array?.forEach { mLines?.add(SubwayLineModel(it.asJsonObject)) }
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }

}
