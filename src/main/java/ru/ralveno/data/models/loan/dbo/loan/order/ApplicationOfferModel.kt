/*
 * Builds one loan application offer from a Gson JSON object, keeping limits, terms, rate, priority
 * and texts as mutable, parcelable properties. The JSON constructor starts from the primary
 * defaults, reads each key through JsonUtils with its own default, and then turns the nested
 * "contract" object into an ApplicationContractModel.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ApplicationOfferModel(
    var actionCode: String? = null,
    var agreeNum: String? = null,
    var applicationContractModel: ApplicationContractModel? = null,
    var maxLimit: Int = 0,
    var maxTerm: Int = 0,
    var minLimit: Int = 0,
    var minTerm: Int = 0,
    var message: String? = null,
    var offerId: String? = null,
    var priority: Int = 0,
    var productCode: String? = null,
    var rate: Double = 0.0,
    var restrDeltaMin: String? = null,
    var shortText: String? = null,
    var maxDboLimit: Float = 0.0f
) : BaseModel() {

    /**
     * Delegating to this() first sets every property to its primary default, so a property stays
     * null or zero unless a line below overwrites it.
     */
    constructor(jsonObject: JsonObject) : this() {
        this.actionCode = JsonUtils.getStringOrDefault(jsonObject, "actionCode", null)
        this.agreeNum = JsonUtils.getStringOrDefault(jsonObject, "agreeNum", null)
        this.maxLimit = JsonUtils.getIntOrDefault(jsonObject, "maxLimit", 0)
        this.maxTerm = JsonUtils.getIntOrDefault(jsonObject, "maxTerm", 0)
        this.minLimit = JsonUtils.getIntOrDefault(jsonObject, "minLimit", 0)
        this.minTerm = JsonUtils.getIntOrDefault(jsonObject, "minTerm", 0)
        this.message = JsonUtils.getStringOrDefault(jsonObject, "message", null)
        this.offerId = JsonUtils.getStringOrDefault(jsonObject, "offerId", null)
        this.priority = JsonUtils.getIntOrDefault(jsonObject, "priority", 0)
        this.productCode = JsonUtils.getStringOrDefault(jsonObject, "productCode", null)
        this.rate = JsonUtils.getDoubleOrDefault(jsonObject, "rate", 0.0)
        this.restrDeltaMin = JsonUtils.getStringOrDefault(jsonObject, "restrDeltaMin", null)
        this.shortText = JsonUtils.getStringOrDefault(jsonObject, "shortText", null)
        this.maxDboLimit = JsonUtils.getFloatOrDefault(jsonObject, "maxDboLimit", 0.0f)
        // The JSON key is "contract", not the property name; when this gives null,
        // applicationContractModel keeps its null default rather than being built.
        val jsonObjectOrDefault = JsonUtils.getJsonObjectOrDefault(jsonObject, "contract", null)
        if (jsonObjectOrDefault != null) {
            this.applicationContractModel = ApplicationContractModel(jsonObjectOrDefault)
        }
    }
}
