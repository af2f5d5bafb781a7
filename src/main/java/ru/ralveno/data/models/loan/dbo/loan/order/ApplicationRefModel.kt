/*
 * Holds the reference data of a loan application as ten nullable strings. They are set either
 * through the primary constructor or read from a Gson JsonObject whose keys match the property
 * names. @Parcelize builds the Parcelable code from the primary constructor properties.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ApplicationRefModel(
    var applicationId: String? = null,
    var createdDate: String? = null,
    var updatedDate: String? = null,
    var applicationState: String? = null,
    var errorCode: String? = null,
    var errorType: String? = null,
    var errorMessage: String? = null,
    var siebelApplicationStatus: String? = null,
    var applicationStage: String? = null,
    var product2Code: String? = null
) : BaseModel() {

    /**
     * Starts from the all-null primary constructor, then assigns each property from the JSON key
     * spelled like it, with null as the fallback passed to JsonUtils.getStringOrDefault. These
     * values are still parcelled, because every property is a var declared in the primary
     * constructor.
     */
    constructor(jsonObject: JsonObject?) : this() {
        applicationId =  JsonUtils.getStringOrDefault(jsonObject, "applicationId", null)
        createdDate =  JsonUtils.getStringOrDefault(jsonObject, "createdDate", null)
        updatedDate =  JsonUtils.getStringOrDefault(jsonObject, "updatedDate", null)
        applicationState =  JsonUtils.getStringOrDefault(jsonObject, "applicationState", null)
        errorCode =  JsonUtils.getStringOrDefault(jsonObject, "errorCode", null)
        errorType =  JsonUtils.getStringOrDefault(jsonObject, "errorType", null)
        errorMessage =  JsonUtils.getStringOrDefault(jsonObject, "errorMessage", null)
        siebelApplicationStatus =  JsonUtils.getStringOrDefault(jsonObject, "siebelApplicationStatus", null)
        applicationStage =  JsonUtils.getStringOrDefault(jsonObject, "applicationStage", null)
        product2Code =  JsonUtils.getStringOrDefault(jsonObject, "product2Code", null)
    }
}
