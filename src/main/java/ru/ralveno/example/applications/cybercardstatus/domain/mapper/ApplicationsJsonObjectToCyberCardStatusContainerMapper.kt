package ru.ralveno.example.applications.cybercardstatus.domain.mapper

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.containers.CyberCardStatusContainer
import ru.ralveno.utils.data.getJsonArrayOrDefault

/**
 * Конвертирует JsonObject в список контейнеров
 */
class ApplicationsJsonObjectToCyberCardStatusContainerMapper :
    Mapper<JsonObject, List<CyberCardStatusContainer>> {

    fun toContainers(model: JsonObject): List<CyberCardStatusContainer> {
        // A missing array becomes an empty JsonArray, so the result is an empty list rather than
        // an error.
        val jArray = model.getJsonArrayOrDefault(CYBER_CARD_DESIGN_APPLICATION_PARAM_NAME, null) ?: JsonArray()
        return jArray.mapNotNull { element ->
            // Заявки, которые не удалось разобрать, пропускаются
            try {
                val application = CardApplication.fromJson(element.asJsonObject)
                CyberCardStatusContainer(application)
            } catch (e: NoSuchElementException) {
                null
            }
        }
    }

    companion object {
        private const val CYBER_CARD_DESIGN_APPLICATION_PARAM_NAME = "cyberCardDesignApplications"
    }
}
