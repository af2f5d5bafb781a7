package ru.ralveno.data.models.config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/** The "mobilePayServices" block of the settings: the pay services offered and when to propose them. */
@Parcelize
data class MobilePayServicesModel(
    var items: MutableList<MobilePayServiceItemsModel> = mutableListOf(),
    var popupShowRatio: Int = 0,
    var popupShowTimeInterval: Int = 0
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        JsonUtils.getJsonArrayOrDefault(jsonObject, "items", null)?.forEach { element: JsonElement ->
            if (element.isJsonObject) items.add(MobilePayServiceItemsModel(element.asJsonObject))
        }
        popupShowRatio = JsonUtils.getIntOrDefault(jsonObject, "popupShowRatio", 0)
        popupShowTimeInterval = JsonUtils.getIntOrDefault(jsonObject, "popupShowTimeInterval", 0)
    }

    enum class Status { NONE, SAMSUNG_PAY, GOOGLE_PAY, MIR_PAY, SAMSUNG_MIR_PAY, GOOGLE_MIR_PAY, SAMSUNG_GOOGLE_PAY, SAMSUNG_GOOGLE_MIR_PAY }
}
