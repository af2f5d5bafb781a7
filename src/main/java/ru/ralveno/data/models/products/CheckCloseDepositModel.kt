/*
 * Describes whether a deposit can be closed; the JSON constructor fills flags first, then optional
 * close parameters from a nested object.
 */
package ru.ralveno.data.models.products

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.deposit.CloseDepositParamsModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CheckCloseDepositModel(
    var isCloseAvailable: Boolean = false,
    var closeDepositParamsModel: CloseDepositParamsModel? = null,
    var closeLongDeposit: Boolean = false
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        isCloseAvailable = JsonUtils.getBoolean(jsonObject, "closeAvailable")
        // Read before the nested parameters because their construction depends on it; a missing
        // key gives false.
        closeLongDeposit = JsonUtils.getBooleanOrDefault(jsonObject, "closeLongDeposit", false)

        val closeDepositParams =
            JsonUtils.getJsonObjectOrDefault(jsonObject, "checkCloseDepositInfo", null)
        if (closeDepositParams != null) {
            // Left null when checkCloseDepositInfo is absent.
            closeDepositParamsModel = CloseDepositParamsModel(closeDepositParams, closeLongDeposit)
        }
    }
}
