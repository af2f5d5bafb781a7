/*
 * Builds one service entry from a JSON object: its name, its id and a list of key-value
 * parameters, each parsed by FakturaServiceParamsModel. Callers read the list whole or look up one
 * entry by key.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class FakturaServiceModel(
    var name: String? = null,
    var serviceId: String? = null,
    private var params: MutableList<FakturaServiceParamsModel>? = null
) : BaseModel() {
    constructor(input: JsonObject?):this() {
        name = JsonUtils.getStringOrDefault(input, "name", "")
        serviceId = JsonUtils.getStringOrDefault(input, "serviceId", "")

        val paramsJson = JsonUtils.getJsonArrayOrDefault(input, "params", JsonArray())
        // params is still null after this(), so an empty list is made before parsing.
        if (params == null) params = arrayListOf()
        for (param in paramsJson ?: emptyList<JsonElement>()) {
            params?.add(FakturaServiceParamsModel(param.asJsonObject))
        }
    }

    fun getParams(): List<FakturaServiceParamsModel>? = params

    fun getParamByKey(key: String?): FakturaServiceParamsModel? {
        // Keys match ignoring case and the first match wins; a null params list gives null.
        for (param in params ?: return null) {
            if (param.key.equals(key, true))
                return param
        }
        return null
    }
}
