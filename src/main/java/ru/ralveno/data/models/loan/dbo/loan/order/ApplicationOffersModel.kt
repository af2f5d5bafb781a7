/*
 * Turns the "applicationOffer" JSON array into ApplicationOfferModel items, kept in array order.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ApplicationOffersModel(
    var applicationOffers: List<ApplicationOfferModel>? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        val applicationOffers = mutableListOf<ApplicationOfferModel>()
        val jsonArrayOrDefault =
            JsonUtils.getJsonArrayOrDefault(jsonObject, "applicationOffer", null)
        // Each element must be a JSON object, since asJsonObject throws for other kinds.
        jsonArrayOrDefault?.forEach { jsonElement ->
            applicationOffers.add(
                ApplicationOfferModel(
                    jsonElement.asJsonObject
                )
            )
        }
        // Assigned even when the array is absent, so the result is empty, not null.
        this.applicationOffers = applicationOffers
    }
}
