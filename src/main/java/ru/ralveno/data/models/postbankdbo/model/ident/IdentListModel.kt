/*
 * Collects identification requests parsed from a JSON "identRequests" array and finds the
 * simplified-identification one. Equality and hash depend only on the request list.
 */
package ru.ralveno.data.models.postbankdbo.model.ident

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class IdentListModel(private var requestModels: MutableList<IdentRequestModel>? = mutableListOf()) :
    BaseModel() {

    constructor(sourceObject: JsonObject?) : this() {
        // Each element is parsed on its own, so an element that throws, including one that is not
        // a JSON object, is dropped while the rest still load.
        for (element in JsonUtils.getJsonArray(sourceObject, "identRequests")) {
            try {
                requestModels?.add(IdentRequestModel(element.asJsonObject))
            } catch (ignored: Exception) {
                // malformed entries are skipped
            }
        }
    }

    fun getRequests(): List<IdentRequestModel>? = requestModels

    /**
     * Returns the first request in list order whose type is SIMPLIFIED_IDENTIFICATION, or null
     * when none matches or the list is null.
     */
    fun getSimpleIdentRequest(): IdentRequestModel? {
        requestModels?.forEach {
            if (it.identType == IdentRequestModel.IdentType.SIMPLIFIED_IDENTIFICATION) return it
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentListModel) return false
        if (requestModels != other.requestModels) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, matching equals, which treats two null lists as equal.
        return requestModels?.hashCode() ?: 0
    }

}
