/*
 * Holds one deposit interest-rate tier, built field by field or from a Gson JsonObject, and
 * reports through isUsed whether the tier qualifies.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class DepositInterestRate(
    @SerializedName("rate")
    var rate: Double = 0.0,
    @SerializedName("minSum")
    var minSum: Int = 0,
    @SerializedName("maxSum")
    var maxSum: Int = 0,
    @SerializedName("minDays")
    var minDays: Int = 0,
    @SerializedName("maxDays")
    var maxDays: Int = 0,
    @SerializedName("active")
    var isActive: Boolean = false,
    @SerializedName("early")
    var isEarly: Boolean = false,
    @SerializedName("party")
    var isParty: Boolean = false,
) : BaseModel() {

    /**
     * Reads the fields from [sourceObject]; missing values fall back to the given defaults.
     */
    constructor(sourceObject: JsonObject?) : this() {
        // When built from JSON, a missing rate becomes -1.0 rather than the 0.0 of the primary
        // constructor.
        rate = JsonUtils.getDoubleOrDefault(sourceObject, "rate", -1.0)
        minSum = JsonUtils.getIntOrDefault(sourceObject, "minSum", 0)
        maxSum = JsonUtils.getIntOrDefault(sourceObject, "maxSum", 0)
        minDays = JsonUtils.getIntOrDefault(sourceObject, "minDays", 0)
        maxDays = JsonUtils.getIntOrDefault(sourceObject, "maxDays", 0)
        isActive = JsonUtils.getBooleanOrDefault(sourceObject, "active", false)
        // Missing early and party flags default to true here, so a tier lacking them fails isUsed.
        isEarly = JsonUtils.getBooleanOrDefault(sourceObject, "early", true)
        isParty = JsonUtils.getBooleanOrDefault(sourceObject, "party", true)
    }

    /**
     * True only for an active tier that is neither early nor party and has positive minSum and
     * minDays; for example, an active tier with minSum 1000 and minDays 0 gives false.
     */
    fun isUsed(): Boolean {
        return isActive && !isEarly && !isParty && minSum > 0 && minDays > 0
    }
}
