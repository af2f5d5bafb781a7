/*
 * Builds a shopper card agreements wrapper from a JSON object. It wraps each element of the
 * agreements array and passes on an optional inaccessibility message.
 */
package ru.ralveno.data.mappers

import com.google.gson.JsonObject
import ru.ralveno.data.models.shopperCards.ShopperCardAgreement
import ru.ralveno.data.models.shopperCards.ShopperCardAgreementsWrapper
import ru.ralveno.utils.data.JsonUtils

class ShopperCardsMapper: Mapper<JsonObject, ShopperCardAgreementsWrapper> {

    override fun map(model: JsonObject): ShopperCardAgreementsWrapper {
        val agreements = arrayListOf<ShopperCardAgreement>()
        // A missing agreements key leaves the list empty, while a present non-array value makes
        // Gson's getAsJsonArray throw.
        if (model.has("agreements")) {
            val agreementsJson = model.getAsJsonArray("agreements")
            for (element in agreementsJson) {
                // Each element must be a JSON object. Gson's asJsonObject throws on primitives and
                // arrays.
                agreements.add(ShopperCardAgreement(element.asJsonObject))
            }
        }
        val message = JsonUtils.getStringOrDefault(model,"inaccessibilityMessage", null)
        return ShopperCardAgreementsWrapper(agreements, message)
    }

}
