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

    /** Which of the configured services ("samsungPay", "androidPay", "mirPay") list this product and payment system. */
    fun getStatus(productId: String?, paySystem: String?): Status {
        val names = items.filter { item ->
            item.getProductId()?.contains(productId) == true &&
                item.getPaymentSystem()?.any { it.equals(paySystem, true) } == true
        }.mapNotNull { it.name?.lowercase() }
        val samsung = "samsungpay" in names
        val google = "androidpay" in names
        val mir = "mirpay" in names
        return when {
            samsung && google && mir -> Status.SAMSUNG_GOOGLE_MIR_PAY
            samsung && google -> Status.SAMSUNG_GOOGLE_PAY
            samsung && mir -> Status.SAMSUNG_MIR_PAY
            google && mir -> Status.GOOGLE_MIR_PAY
            samsung -> Status.SAMSUNG_PAY
            google -> Status.GOOGLE_PAY
            mir -> Status.MIR_PAY
            else -> Status.NONE
        }
    }

    enum class Status { NONE, SAMSUNG_PAY, GOOGLE_PAY, MIR_PAY, SAMSUNG_MIR_PAY, GOOGLE_MIR_PAY, SAMSUNG_GOOGLE_PAY, SAMSUNG_GOOGLE_MIR_PAY }
}
