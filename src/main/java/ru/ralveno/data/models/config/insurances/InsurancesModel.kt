/*
 * Parses the insurances JSON array into a parcelable list of Insurance objects. The list stays
 * null when no array is obtained.
 */
package ru.ralveno.data.models.config.insurances

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InsurancesModel(

        var insurances: ArrayList<Insurance>? = null

): BaseModel() {
    constructor(jsonObject: JsonObject): this() {

        val insurancesArray = JsonUtils.getJsonArrayOrDefault(jsonObject, "insurances", null)
        if (insurancesArray != null) {
            insurances = ArrayList(insurancesArray.size())
            insurancesArray.forEach {
                insurances?.add(Insurance(it.asJsonObject))
            }
            // The stored order is the reverse of the JSON order, so [A, B, C] becomes [C, B, A].
            insurances?.reverse()
        }
    }
}
