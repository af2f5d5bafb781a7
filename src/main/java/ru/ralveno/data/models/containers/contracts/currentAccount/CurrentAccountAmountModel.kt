/*
 * Holds a currency code and an amount as a parcelable model, filled either by Gson through the
 * annotated fields or by the JsonObject constructor.
 */
package ru.ralveno.data.models.containers.contracts.currentAccount

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CurrentAccountAmountModel(
    
    @SerializedName("currencyCode")
    var currencyCode: String?,
    
    @SerializedName("amount")
    var amount: Long
    
) : BaseModel() {
    
    /**
     * Passes RUB and 0 to JsonUtils as the defaults for the two keys.
     */
    constructor(jsonObject: JsonObject) : this(
        currencyCode = JsonUtils.getStringOrDefault(jsonObject, "currencyCode", "RUB"),
        amount = JsonUtils.getLongOrDefault(jsonObject, "amount", 0L),
    )
}
