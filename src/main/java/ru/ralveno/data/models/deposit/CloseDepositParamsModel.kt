/*
 * Holds the figures for closing a deposit, filled either from the primary constructor's defaults
 * or parsed from a JSON object by the secondary constructor. The secondary constructor reads each
 * field in turn and catches every Exception, rethrowing it as a JsonValidationException, so
 * callers handle a single exception type.
 */
package ru.ralveno.data.models.deposit

import com.google.gson.JsonObject
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class CloseDepositParamsModel(
        var isPlanClose: Boolean = false,
        var planCloseDate: Date? = null,
        var intTermInSum: Double = 0.0,
        var allSum: Double = 0.0,
        var depositSum: Double = 0.0,
        var intCapSum: Double = 0.0,
        var acrCloseDateSum: Double = 0.0,
        var acrLossSum: Double = 0.0,
        var termRate: Double = 0.0,
        var acrTermSum: Double = 0.0,
        var receivingAccount: String = "",
        var waitPeriod: Int = 0,
        var closeLongDeposit: Boolean = false
) : BaseModel() {

    constructor(sourceObject: JsonObject?, longDeposit: Boolean) : this() {
        try {
            isPlanClose = JsonUtils.getBooleanOrDefault(sourceObject, "planClose", false)
            // The fallback passed here is the current time at parsing, and Date(...) always yields
            // an object, so planCloseDate is non-null after this constructor.
            planCloseDate = Date(JsonUtils.getLongOrDefault(sourceObject, "planCloseDate", Date().time))
            intTermInSum = JsonUtils.getDoubleOrDefault(sourceObject, "intTermInSum", 0.00)
            // Unlike the OrDefault reads above and below, these plain getters pass no fallback
            // value, and a failure from any of them is rewrapped at the catch.
            allSum = JsonUtils.getDouble(sourceObject, "allSum")
            depositSum = JsonUtils.getDouble(sourceObject, "depositSum")
            intCapSum = JsonUtils.getDouble(sourceObject, "intCapSum")
            acrCloseDateSum = JsonUtils.getDouble(sourceObject, "acrCloseDateSum")
            acrLossSum = JsonUtils.getDouble(sourceObject, "acrLossSum")
            termRate = JsonUtils.getDouble(sourceObject, "termRate")
            acrTermSum = JsonUtils.getDouble(sourceObject, "acrTermSum")
            receivingAccount = JsonUtils.getString(sourceObject, "receivingAccount")
            waitPeriod = JsonUtils.getIntOrDefault(sourceObject, "waitPeriod", 0)
            // This flag comes from the caller, not from the JSON.
            closeLongDeposit = longDeposit
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }
}
