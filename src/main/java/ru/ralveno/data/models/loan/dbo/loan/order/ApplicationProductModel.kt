/*
 * Holds one loan product offer's priority, codes, payment and credit limits, and term bounds,
 * built either from constructor arguments or from a JSON object. The JSON constructor starts from
 * the all-default instance and then reassigns every field from the key of the same name, passing 0
 * or null as the fallback value.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ApplicationProductModel(
    var priority: Int = 0,
    var productCode: String? = null,
    var product2Code: String? = null,
    var maxPayment: Int = 0,
    var maxDboLimit: Float = 0.0f,
    var maxLimit: Int = 0,
    var creditTerm: Int = 0,
    var minCreditSum: Int = 0,
    var maxCreditSum: Int = 0,
    var minCreditTerm: Int = 0,
    var maxCreditTerm: Int = 0
) : BaseModel() {

    /**
     * Smaller of the two caps, e.g. maxLimit 500000 and maxCreditSum 300000 give 300000; while
     * either is still at its default 0, the result is 0.
     */
    val minInMaxLimitOrMaxCreditSum: Int get() = maxLimit.coerceAtMost(maxCreditSum)

    /**
     * Delegating to this() first means every field holds its default before the JSON reads
     * overwrite it.
     */
    constructor(jsonObject: JsonObject) : this() {
        priority = JsonUtils.getIntOrDefault(jsonObject, "priority", 0)
        productCode = JsonUtils.getStringOrDefault(jsonObject, "productCode", null)
        product2Code = JsonUtils.getStringOrDefault(jsonObject, "product2Code", null)
        maxPayment = JsonUtils.getIntOrDefault(jsonObject, "maxPayment", 0)
        maxDboLimit = JsonUtils.getFloatOrDefault(jsonObject, "maxDboLimit", 0.0f)
        maxLimit = JsonUtils.getIntOrDefault(jsonObject, "maxLimit", 0)
        creditTerm = JsonUtils.getIntOrDefault(jsonObject, "creditTerm", 0)
        minCreditSum = JsonUtils.getIntOrDefault(jsonObject, "minCreditSum", 0)
        maxCreditSum = JsonUtils.getIntOrDefault(jsonObject, "maxCreditSum", 0)
        minCreditTerm = JsonUtils.getIntOrDefault(jsonObject, "minCreditTerm", 0)
        maxCreditTerm = JsonUtils.getIntOrDefault(jsonObject, "maxCreditTerm", 0)
    }
}
