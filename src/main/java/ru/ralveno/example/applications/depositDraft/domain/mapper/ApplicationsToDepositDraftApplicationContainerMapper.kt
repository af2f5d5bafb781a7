package ru.ralveno.example.applications.depositDraft.domain.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.DepositDraftApplication
import ru.ralveno.data.models.containers.DepositDraftApplicationContainer
import ru.ralveno.utils.data.JsonUtils

class ApplicationsToDepositDraftApplicationContainerMapper : Mapper<JsonObject, List<DepositDraftApplicationContainer>> {

    override fun map(model: JsonObject): List<DepositDraftApplicationContainer> {
        val drafts = mutableListOf<DepositDraftApplicationContainer>()

        // A missing key yields null, so the loop is skipped and an empty list is returned.
        val draftsJson = JsonUtils.getJsonArrayOrDefault(model, "depositDraftApplications", null)
        draftsJson?.forEach { element ->
            try {
                // Each array element is itself a JSON string and is parsed a second time. An
                // element that fails to parse is skipped alone; the others still map.
                drafts.add(
                    DepositDraftApplicationContainer(
                        Gson().fromJson(element.asString, DepositDraftApplication::class.java)
                    )
                )
            } catch (e: Exception) {
                // Skip invalid items
            }
        }

        return drafts
    }
}
