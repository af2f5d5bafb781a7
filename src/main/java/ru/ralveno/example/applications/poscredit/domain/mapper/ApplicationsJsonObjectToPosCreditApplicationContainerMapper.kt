/*
 * Turns a JSON object holding a "posCreditApplications" array into POS credit containers. Each
 * array element is parsed with Gson and then filtered by its application state. Elements are added
 * in array order.
 */
package ru.ralveno.example.applications.poscredit.domain.mapper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.PosCreditApplicationContainer
import ru.ralveno.data.models.pos_credit_app.PosApplicationState
import ru.ralveno.data.models.pos_credit_app.PosCreditApplicationModel
import ru.ralveno.utils.data.JsonUtils

class ApplicationsJsonObjectToPosCreditApplicationContainerMapper :
    Mapper<JsonObject, List<PosCreditApplicationContainer>> {

    fun mapToContainers(model: JsonObject): List<PosCreditApplicationContainer> {
        // If no array comes back, an empty JsonArray is used, so the loop below does nothing and
        // the result is an empty list.
        val jsonArray = JsonUtils.getJsonArrayOrDefault(model, "posCreditApplications", null)
                ?: JsonArray()

        return mutableListOf<PosCreditApplicationContainer>().apply {
            jsonArray.forEach {
                // Each element is parsed with its own new Gson instance into a
                // PosCreditApplicationModel.
                val posApplication = Gson().fromJson(it, PosCreditApplicationModel::class.java)

                // Only the states listed here produce a container, and every other state is
                // dropped. A null state also reaches the else branch. For example, an array of two
                // elements with states POS_SIGN and an unlisted state gives a list of one
                // container.
                when (posApplication.posApplicationState) {
                    PosApplicationState.POS_CONTINUE_BKI,
                    PosApplicationState.POS_CONTINUE,
                    PosApplicationState.POS_CONTINUE_NEED_BIOMETRY,
                    PosApplicationState.POS_CONTINUE_BKI_NEED_BIOMETRY,
                    PosApplicationState.POS_SIGN,
                    PosApplicationState.POS_SIGN_DOCS,
                    PosApplicationState.POS_SIGN_PREP,
                    PosApplicationState.POS_CONTINUE_WAIT,
                    PosApplicationState.POS_CONTINUE_PROGRESS,
                    PosApplicationState.POS_SIGN_WAIT,
                    PosApplicationState.POS_CONTINUE_PREV_UPDATE,
                    PosApplicationState.POS_CONTINUE_BKI_PREV_UPDATE,
                    PosApplicationState.POS_FINISH_WAIT -> add(PosCreditApplicationContainer(posApplication))

                    else -> { }
                }
            }
        }
    }

}
