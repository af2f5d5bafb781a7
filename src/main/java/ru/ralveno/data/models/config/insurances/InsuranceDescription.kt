/*
 * Parses a description block from JSON into header and subHeader strings, a tag matched through
 * InsuranceTag, and a list holding one InsuranceText per array element.
 */
package ru.ralveno.data.models.config.insurances

import com.google.gson.JsonObject

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InsuranceDescription(
    var header: String = "",
    var text: ArrayList<InsuranceText>? = null,
    var subHeader: String = ""
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        jsonObject?.let {
            this.header = getStringField(it, "header").toString()
            this.tag = InsuranceTag.fromString(getStringField(it, "tag", ""))

            JsonUtils.getJsonArrayOrDefault(it, "text", null)?.let { textArray ->
                this.text = ArrayList(textArray.size())

                // Every array element is read as an object, and Gson throws if one is not.
                textArray.forEach { insuranceText ->
                    this.text?.add(InsuranceText(insuranceText.asJsonObject))
                }
            }

            this.subHeader = getStringField(it, "subHeader").toString()
        }
    }

    /**
     * This is declared in the body rather than the constructor, so it is left out of the parcel
     * and returns to UNDEFINED after unparcelling.
     */
    @IgnoredOnParcel var tag: InsuranceTag = InsuranceTag.UNDEFINED
}
