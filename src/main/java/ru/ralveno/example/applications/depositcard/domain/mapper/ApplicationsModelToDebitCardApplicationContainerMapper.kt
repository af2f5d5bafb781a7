/*
 * Turns a JSON object holding a debitCardApplications array into a list of containers by
 * deserialising each element with Gson and wrapping it.
 */
package ru.ralveno.example.applications.depositcard.domain.mapper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

class ApplicationsModelToDebitCardApplicationContainerMapper :
    Mapper<JsonObject, List<DebitCardApplicationContainer>> {
    @Suppress("NestedBlockDepth")
    fun transform(model: JsonObject): List<DebitCardApplicationContainer> {
        // If no array is obtained, an empty array is used instead, which produces an empty result
        // list.
        val applicationObj = JsonUtils.getJsonArrayOrDefault(
            model, "debitCardApplications", null
        ) ?: JsonArray()
        val cards = mutableListOf<DebitCardApplicationContainer>()
        applicationObj.forEach {
            try {
                // JSON null elements are skipped.
                if (!it.isJsonNull) {
                    // Only JsonValidationException is caught, so an element that throws it is
                    // dropped and the loop moves on to the next element.
                    val debitCardApplication: DebitCardApplication = Gson().fromJson(it.asJsonObject, DebitCardApplication::class.java)
                    cards.add(DebitCardApplicationContainer(debitCardApplication))
                }
            } catch (jsonValidationException: JsonValidationException) {
                // заявки, не прошедшие валидацию, пропускаются
            }
        }
        // Returns a read-only copy rather than the mutable list built above.
        return cards.toList()
    }
}
