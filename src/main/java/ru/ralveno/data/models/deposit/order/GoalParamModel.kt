/*
 * Describes one savings goal: its image, name, id and background image names. The secondary
 * constructor fills these from a Gson JsonObject.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class GoalParamModel(
    var imageName: String? = null,
    var goalName: String? = null,
    var goalId: Int = 0,
    var backgroundImageNames: MutableList<String>? = mutableListOf()
) : BaseModel() {

    /**
     * Reads the fields from [sourceObject]; missing values fall back to the given defaults.
     */
    constructor(sourceObject: JsonObject?) : this() {
        imageName = JsonUtils.getStringOrDefault(sourceObject, "imageName", "")
        goalName = JsonUtils.getStringOrDefault(sourceObject, "goalName", "")
        // A fresh list replaces the default, so the background names come only from this JSON
        // object.
        backgroundImageNames = ArrayList()
        JsonUtils.getJsonArrayOrDefault(sourceObject, "backgroundImages", JsonArray())
            ?.forEach {
                // Array entries that are not objects are skipped; an object entry adds its
                // backgroundImageName, and only a null result from the lookup is left out.
                if (it.isJsonObject) {
                    JsonUtils.getStringOrDefault(it.asJsonObject, "backgroundImageName", "")
                        ?.let { backgroundImageName ->
                            backgroundImageNames?.add(backgroundImageName)
                        }
                }
            }
        goalId = JsonUtils.getIntOrDefault(sourceObject, "goalId", 0)
    }
}
