/*
 * Holds a better-rate offer of rate, minimum deposit and rest amount, created either empty or from
 * a JSON object.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class BetterRateModel(
    var rate: Float,
    var minDepositAmount: Long,
    var restAmount: Long
) : BaseModel() {
    constructor() : this(0f, 0, 0)

    /**
     * Starts from all zeros, then reads each key through JsonUtils, passing 0 as the default.
     */
    constructor(sourceObject: JsonObject) : this() {
        rate = JsonUtils.getFloatOrDefault(sourceObject, "rate", 0f)
        minDepositAmount = JsonUtils.getLongOrDefault(sourceObject, "minDepositAmount", 0)
        restAmount = JsonUtils.getLongOrDefault(sourceObject, "restAmount", 0)
    }
}
