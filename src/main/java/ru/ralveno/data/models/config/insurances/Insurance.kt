/*
 * Builds an insurance entry from a Gson JsonObject by reading each field by key, and orders
 * entries by sortOrder so that sorting puts lower values first; a null object leaves every field
 * at its default.
 */
package ru.ralveno.data.models.config.insurances

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class Insurance(
    var code: Int? = null,
    var imageName: String? = null,
    var actionButtonText: String? = null,
    var sortOrder: Int = 0,
    var name: String? = null,
    var shortDescription: String? = null,
    var description: InsuranceDescription? = null,
    var id: String? = null,
    var serviceId: Int? = null,
    var defaultTariffId: Int? = null
) : BaseModel(), Comparable<Insurance> {

    constructor(jsonObject: JsonObject?) : this() {
        jsonObject?.let {
            this.code = getIntField(it, "code")
            this.imageName = getStringField(it, "imageName")
            this.actionButtonText = getStringField(it, "actionButtonText")
            this.sortOrder = getIntField(it, "sortOrder", 0)
            this.name = getStringField(it, "name")
            this.shortDescription = getStringField(it, "shortDescription")
            // The nested description is parsed only when the key yields an object; otherwise
            // description stays null.
            JsonUtils.getJsonObjectOrDefault(it, "description", null)?.let { desc ->
                this.description = InsuranceDescription(desc)
            }
            this.id = getStringField(it, "id")
            this.serviceId = getIntField(it, "serviceId")
            this.defaultTariffId = getIntField(it, "defaultTariffId")
        }
    }

    /**
     * Ordering is the difference of sortOrder values: 3 against 5 yields -2, so the first entry
     * sorts earlier.
     */
    override fun compareTo(other: Insurance) = this.sortOrder - other.sortOrder

}
