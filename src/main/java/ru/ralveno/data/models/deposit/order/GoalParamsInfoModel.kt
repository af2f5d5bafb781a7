/*
 * Wraps the list of goal parameters parsed from a Gson JsonObject and exposes it typed as a
 * read-only List.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class GoalParamsInfoModel(private var goalsParamList: MutableList<GoalParamModel>? = mutableListOf()) :
    BaseModel() {
    /**
     * Reads the goal list from [sourceObject]; only object entries are taken.
     */
    constructor(sourceObject: JsonObject?) : this() {
        goalsParamList = ArrayList()
        // Entries keep their array order, and a missing array leaves the list empty.
        JsonUtils.getJsonArrayOrDefault(sourceObject, "goalsParamList", JsonArray())?.forEach {
            if (it.isJsonObject) {
                goalsParamList?.add(GoalParamModel(it.asJsonObject))
            }
        }
    }

    /**
     * The backing mutable list is returned as is, only typed as List.
     */
    fun getGoalsParamList(): List<GoalParamModel>? = goalsParamList
}
