/*
 * Holds an application's id, status and stage. It can be built from a JSON object, where each
 * lookup falls back to null, or copied from an ApplicationRefModel.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class SiebelApplicationRefModel(
    var applicationId: String? = null,
    var applicationStatus: String? = null,
    var applicationStage: String? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        applicationId = JsonUtils.getStringOrDefault(jsonObject, "applicationId", null)
        applicationStatus = JsonUtils.getStringOrDefault(jsonObject, "applicationStatus", null)
        applicationStage = JsonUtils.getStringOrDefault(jsonObject, "applicationStage", null)
    }

    constructor(ref: ApplicationRefModel) : this() {
        applicationId = ref.applicationId
        // The status comes from siebelApplicationStatus on the source reference, not from a field
        // named applicationStatus.
        applicationStatus = ref.siebelApplicationStatus
        applicationStage = ref.applicationStage
    }
}
