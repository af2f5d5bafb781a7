/*
 * Flattens a JSON "type" array into a list of PoiTypeData, or takes a ready-made list, and looks
 * up titles by id. Each object in the array supplies its id as the super type for every id/title
 * pair in its "items" array. For example, {"id":"A","items":[{"id":"x","title":"X"}]} yields
 * PoiTypeData("x","X","A").
 */
package ru.ralveno.data.model.poi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils

class POITypeModel {
    private var poitypes: MutableList<PoiTypeData>? = null

    constructor(sourceObject: JsonObject?) {
        poitypes = ArrayList()

        // A null source or a missing "type" array leaves the list empty rather than null.
        val typeArray: JsonArray? = sourceObject?.getAsJsonArray("type")
        if (typeArray != null) {
            for (type: JsonElement in typeArray) {
                // The casts throw ClassCastException if an element is not a JSON object.
                val typeObject = type as JsonObject
                val poIarray = typeObject.getAsJsonArray("items")
                // A missing id gives an empty super type.
                val poiSuperType = JsonUtils.getStringOrDefault(typeObject, "id", "") ?: ""
                for (poI: JsonElement in poIarray) {
                    val poiData = poI as JsonObject
                    val poiId = poiData.get("id").asString
                    val poiTitle = poiData.get("title").asString
                    poitypes?.add(PoiTypeData(poiId, poiTitle, poiSuperType))
                }
            }
        }
    }

    /**
     * This constructor may leave the list null, and findTitleById then behaves as if the list were
     * empty.
     */
    constructor(poiTypeList: MutableList<PoiTypeData>? = null) {
        this.poitypes = poiTypeList
    }

    /**
     * Scans the list in order and compares ids ignoring case, so "ATM" matches "atm". The first
     * match wins when ids repeat, and the result is an empty string when nothing matches.
     */
    fun findTitleById(type: String): String {
        poitypes?.forEach { data ->
            val poiId = data.poiId
            val poiTitle = data.poiTitle
            if (poiId.equals(type, true)) return poiTitle
        }
        return ""
    }

}
