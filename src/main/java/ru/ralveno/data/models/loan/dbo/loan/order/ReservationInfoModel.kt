/*
 * Holds a loan reservation's product codes, credit amount and term, annual payment, super-rate
 * flag and insurance type. It can be built directly with defaults or read field by field from a
 * JSON object.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ReservationInfoModel(
    var productCode: String? = null,
    var product2Code: String? = null,
    var creditAmount: Float = 0f,
    var creditTerm: Int = 0,
    var annualPayment: Float = 0f,
    var isSuperRate: Boolean = false,
    var insuranceType: String? = null
) : BaseModel() {

    /**
     * This constructor starts from the primary defaults and then overwrites each field from JSON.
     * Each lookup's fallback is null for strings, 0 for numbers and false for the flag.
     */
    constructor(jsonObject: JsonObject) : this() {
        productCode = JsonUtils.getStringOrDefault(jsonObject, "productCode", null)
        product2Code = JsonUtils.getStringOrDefault(jsonObject, "product2Code", null)
        creditAmount = JsonUtils.getFloatOrDefault(jsonObject, "creditAmount", 0f)
        creditTerm = JsonUtils.getIntOrDefault(jsonObject, "creditTerm", 0)
        annualPayment = JsonUtils.getFloatOrDefault(jsonObject, "annualPayment", 0f)
        // The JSON key is superRate, while the property is named isSuperRate.
        isSuperRate = JsonUtils.getBooleanOrDefault(jsonObject, "superRate", false)
        insuranceType = JsonUtils.getStringOrDefault(jsonObject, "insuranceType", null)
    }
}
