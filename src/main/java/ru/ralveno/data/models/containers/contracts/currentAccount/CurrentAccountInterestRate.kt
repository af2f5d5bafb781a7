/*
 * Holds one interest-rate entry of a current account: three rate figures, a type string and three
 * optional amount models. Gson fills it through the SerializedName keys, or the JsonObject
 * constructor fills it, and Parcelize lets it pass between Android components.
 */
package ru.ralveno.data.models.containers.contracts.currentAccount

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CurrentAccountInterestRate(
    @SerializedName("rate")
    var rate: Double = 0.0,

    @SerializedName("baseRate")
    var baseRate: Double = 0.0,

    @SerializedName("energyRate")
    var energyRate: Double = 0.0,

    @SerializedName("type")
    var type: String? = "",

    @SerializedName("bearAmount")
    var bearAmount: CurrentAccountAmountModel? = null,

    @SerializedName("startAmount")
    var startAmount: CurrentAccountAmountModel? = null,

    @SerializedName("endAmount")
    var endAmount: CurrentAccountAmountModel? = null
) : BaseModel() {

    /**
     * Starts from the all-defaults primary constructor, then overwrites each field from its
     * serialized key, falling back to 0.0 or an empty string.
     */
    constructor(jsonObject: JsonObject) : this() {
        rate = JsonUtils.getDoubleOrDefault(jsonObject, "rate", 0.0)
        baseRate = JsonUtils.getDoubleOrDefault(jsonObject, "baseRate", 0.0)
        energyRate = JsonUtils.getDoubleOrDefault(jsonObject, "energyRate", 0.0)
        type = JsonUtils.getStringOrDefault(jsonObject, "type", "")
        // Each amount is read under its own key as a CurrentAccountAmountModel; the field types
        // allow null.
        bearAmount =
            getNullableModel(
                jsonObject, "bearAmount",
                CurrentAccountAmountModel::class.java
            )
        startAmount =
            getNullableModel(
                jsonObject, "startAmount",
                CurrentAccountAmountModel::class.java
            )
        endAmount =
            getNullableModel(
                jsonObject, "endAmount",
                CurrentAccountAmountModel::class.java
            )
    }
}
