/*
 * Parcelable set of display strings for a loan screen, built from a JSON object. The no-arg
 * constructor leaves every field null. The JSON constructor requests each field from JsonUtils
 * with an empty-string default.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class AlternativeScreenModel(

        var amount: String? = null,

        var header: String? = null,

        var limit: String? = null,

        var loan: String? = null,

        var card: String? = null,

        var alternativeHeader: String? = null,

        var annualPayment: String? = null,

        var term: String? = null,

        var interestRate: String? = null,

        var headerIb: String? = null,

        var bestDeal: String? = null

): BaseModel() {

    /**
     * The nullable object is passed unchanged into each JsonUtils call.
     */
    constructor(jsonObject: JsonObject?): this() {

        header = JsonUtils.getStringOrDefault(jsonObject, "header", "")
        alternativeHeader = JsonUtils.getStringOrDefault(jsonObject, "alternativeHeader", "")

        // Each key is read on its own, so a missing or odd key affects only its own field.
        card = JsonUtils.getStringOrDefault(jsonObject, "card", "")
        loan = JsonUtils.getStringOrDefault(jsonObject, "loan", "")
        amount = JsonUtils.getStringOrDefault(jsonObject, "amount", "")
        limit = JsonUtils.getStringOrDefault(jsonObject, "limit", "")
        term = JsonUtils.getStringOrDefault(jsonObject, "term", "")
        annualPayment = JsonUtils.getStringOrDefault(jsonObject, "annualPayment", "")
        interestRate = JsonUtils.getStringOrDefault(jsonObject, "interestRate", "")

        // headerIb and bestDeal use the same empty-string default as the fields above.
        headerIb = JsonUtils.getStringOrDefault(jsonObject, "headerIb", "")
        bestDeal = JsonUtils.getStringOrDefault(jsonObject, "bestDeal", "")
    }
}
