/*
 * Parses the identificationApplications array of a JSON object into containers. Each element is
 * deserialised with Gson separately.
 */
package ru.ralveno.example.applications.online_card.domain.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.IdentificationApplicationContainer
import ru.ralveno.data.models.postbankdbo.model.identification.IdentificationApplication
import ru.ralveno.utils.data.JsonUtils

class ApplicationsModelToOnlineCardApplicationContainerMapper :
    Mapper<JsonObject, List<IdentificationApplicationContainer>> {
    override fun map(model: JsonObject):
            List<IdentificationApplicationContainer> =
        JsonUtils.getJsonArrayOrDefault(model, "identificationApplications", null)?.mapNotNull {
            // An element that throws while parsing, or parses to null, is dropped rather than
            // failing the whole list.
            try {
                Gson().fromJson(it, IdentificationApplication::class.java)
                    ?.let(::IdentificationApplicationContainer)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()

}
