/*
 * Builds deposit application containers from the depositApplications array of a JSON object,
 * wrapping each array element in a validated deposit application model.
 */
package ru.ralveno.example.applications.deposit.domain.mapper

import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

class ApplicationsToDepositApplicationContainerMapper : Mapper<JsonObject, List<DepositApplicationContainer>> {

    override fun map(model: JsonObject): List<DepositApplicationContainer> {
        val containers = ArrayList<DepositApplicationContainer>()
        // A missing array makes the safe call skip the loop, so the result is an empty list.
        JsonUtils.getJsonArrayOrDefault(model, "depositApplications", null)?.forEach { item ->
            // entries that fail validation are skipped
            runCatching {
                containers.add(DepositApplicationContainer(DepositApplicationModel(item.asJsonObject)))
            }.onFailure { if (it !is JsonValidationException) throw it }
        }
        return containers
    }
}
