/*
 * Holds the display strings for a loan confirmation screen. They can be set through the primary
 * constructor or read from a Gson JsonObject, and the object can be passed between components as a
 * Parcelable.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/**
 * Parcelize writes and restores only the primary-constructor properties, so any new field has to
 * be declared there to survive parceling.
 */
@Parcelize
data class ConfirmationScreenModel(
    var header: String? = null,
    var term: String? = null,
    var annualPayment: String? = null,
    var interestRate: String? = null,
    var fullCost: String? = null,
    var personalParametersHeader: String? = null,
    var checkboxText: String? = null,
    var button: String? = null,
    var creditParametersHeader: String? = null,
    var amount: String? = null,
    var insurance: String? = null,
    var errorMessage: String? = null,
    var amountTopUp: String? = null,
    var amountTopUpFullPayment: String? = null
) : BaseModel() {

    /**
     * Each field is read from the JSON key of the same name through JsonUtils.getStringOrDefault,
     * with an empty string as the default. Because every field is a primary-constructor var, these
     * assignments also feed equals, copy and parceling.
     */
    constructor(jsonObject: JsonObject?) : this() {
        header = JsonUtils.getStringOrDefault(jsonObject, "header", "")
        term = JsonUtils.getStringOrDefault(jsonObject, "term", "")
        annualPayment = JsonUtils.getStringOrDefault(jsonObject, "annualPayment", "")
        interestRate = JsonUtils.getStringOrDefault(jsonObject, "interestRate", "")
        fullCost = JsonUtils.getStringOrDefault(jsonObject, "fullCost", "")
        personalParametersHeader = JsonUtils.getStringOrDefault(jsonObject, "personalParametersHeader", "")
        checkboxText = JsonUtils.getStringOrDefault(jsonObject, "checkboxText", "")
        button = JsonUtils.getStringOrDefault(jsonObject, "button", "")
        creditParametersHeader = JsonUtils.getStringOrDefault(jsonObject, "creditParametersHeader", "")
        amount = JsonUtils.getStringOrDefault(jsonObject, "amount", "")
        insurance = JsonUtils.getStringOrDefault(jsonObject, "insurance", "")
        errorMessage = JsonUtils.getStringOrDefault(jsonObject, "errorMessage", "")
        amountTopUp = JsonUtils.getStringOrDefault(jsonObject, "amountTopUp", "")
        amountTopUpFullPayment = JsonUtils.getStringOrDefault(jsonObject, "amountTopUpFullPayment", "")
    }
}
