/*
 * Carries optional labels for a loan in-progress screen, built either empty through the primary
 * constructor or from a Gson JsonObject through the secondary one, which fills every property
 * after the no-argument call.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InProgressScreenModel(
    var creditParametersHeader: String? = null,
    var amount: String? = null,
    var term: String? = null,
    var annualPayment: String? = null,
    var insurance: String? = null,
    var interestRate: String? = null,
    var fullCost: String? = null,
    var personalParametersHeader: String? = null
) : BaseModel() {

    /**
     * Each property is read from the key spelled like its name, with null passed as the default;
     * the properties are var so they can be set after this() runs.
     */
    constructor(jsonObject: JsonObject?) : this() {
        creditParametersHeader = JsonUtils.getStringOrDefault(jsonObject, "creditParametersHeader", null)
        amount = JsonUtils.getStringOrDefault(jsonObject, "amount", null)
        term = JsonUtils.getStringOrDefault(jsonObject, "term", null)
        annualPayment = JsonUtils.getStringOrDefault(jsonObject, "annualPayment", null)
        insurance = JsonUtils.getStringOrDefault(jsonObject, "insurance", null)
        interestRate = JsonUtils.getStringOrDefault(jsonObject, "interestRate", null)
        fullCost = JsonUtils.getStringOrDefault(jsonObject, "fullCost", null)
        personalParametersHeader = JsonUtils.getStringOrDefault(jsonObject, "personalParametersHeader", null)
    }

}
