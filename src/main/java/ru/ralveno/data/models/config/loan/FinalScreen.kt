/*
 * Carries the texts and an optional withdrawal-methods block for a final screen, built from a
 * JsonObject by the secondary constructor. No SerializedName annotations are present, so Gson
 * would use the property names as keys; these match the keys read here.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class FinalScreen(
    var header: String? = null,
    var statusText: String? = null,
    var withdrawalMethodsBlock: WithdrawalMethodsBlockModel? = null,
    var firsPaymentText: String? = null,
    var firstDateText: String? = null,
    var button: String? = null,
    var statusTopUpText: String? = null
) : BaseModel() {

    /**
     * Each string property reads the key of the same name with an empty default.
     */
    constructor(jsonObject: JsonObject?) : this(
        header = JsonUtils.getStringOrDefault(jsonObject, "header", ""),
        statusText = JsonUtils.getStringOrDefault(jsonObject, "statusText", ""),
        firsPaymentText = JsonUtils.getStringOrDefault(jsonObject, "firsPaymentText", ""),
        firstDateText = JsonUtils.getStringOrDefault(jsonObject, "firstDateText", ""),
        button = JsonUtils.getStringOrDefault(jsonObject, "button", ""),
        withdrawalMethodsBlock = JsonUtils.getJsonObjectOrDefault(
            jsonObject,
            "withdrawalMethodsBlock",
            null
        )
            ?.let {
                // The nested model is built only when a JsonObject is returned for the key;
                // otherwise the property stays null.
                WithdrawalMethodsBlockModel(
                    it
                )
            },
        statusTopUpText = JsonUtils.getStringOrDefault(jsonObject, "statusTopUpText", "")
    )
}
