/*
 * Turns the "dvkApplications" array of a JSON object into DVK containers and keeps only the
 * elements that convert.
 */
package ru.ralveno.example.applications.dvk.domain.mapper

import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.DvkApplicationContainer
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.utils.data.JsonUtils

class ApplicationsModelToDvkApplicationContainerMapper() : Mapper<JsonObject, List<DvkApplicationContainer>> {

    override fun map(model: JsonObject): List<DvkApplicationContainer> {
        // If the utility returns the null default passed here, mapping ends with an empty list.
        val elements = JsonUtils.getJsonArrayOrDefault(model, "dvkApplications", null)
            ?: return emptyList()
        // Elements that fail to parse are skipped
        return elements.mapNotNull { element ->
            try {
                // Gson's asJsonObject throws for elements that are not objects. That failure, and
                // any failure in the constructors, is caught and the element is dropped.
                DvkApplicationContainer(ServiceMappingModel(element.asJsonObject))
            } catch (e: Exception) {
                null
            }
        }
    }


}
