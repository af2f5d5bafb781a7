/*
 * Builds a parcelable list of application cards from a JSON object by wrapping each element of its
 * applicationCard array in a LoanApplicationCardModel.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class LoanApplicationCardsModel(
    private var applicationCard: MutableList<LoanApplicationCardModel>? = ArrayList()
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        // With the null default, an absent array skips the loop, so the list stays empty.
        val jsonElements = JsonUtils.getJsonArrayOrDefault(jsonObject, "applicationCard", null)
        if (jsonElements != null) {
            for (jsonElement: JsonElement in jsonElements) {
                // Each array element must be a JSON object, because asJsonObject throws for
                // anything else.
                applicationCard?.add(LoanApplicationCardModel(jsonElement.asJsonObject))
            }
        }
    }

    fun getApplicationCard(): List<LoanApplicationCardModel>? = applicationCard
}
