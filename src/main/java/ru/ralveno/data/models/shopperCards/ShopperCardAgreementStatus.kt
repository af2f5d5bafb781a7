/*
 * Parcelable model of a shopper card agreement status. It is filled either from constructor
 * arguments or from a Gson JsonObject, and the nested "transfer" object is parsed into its own
 * model.
 */
package ru.ralveno.data.models.shopperCards

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ShopperCardAgreementStatus(
    var code: String? = null,
    var isShopperPaidAvailable: Boolean = false,
    var shopperCardAgreementStatusTransfer: ShopperCardAgreementStatusTransfer? = null,
    var daysToEnd: Int = 0,
    var dateEnd: String? = null
) : BaseModel() {

    /**
     * JSON keys differ from some field names: shopperPaidAvailable sets isShopperPaidAvailable,
     * and endDate sets dateEnd. A missing code falls back to an empty string, but a missing
     * dateEnd falls back to null.
     */
    constructor(sourceObject: JsonObject?) : this() {
        code = JsonUtils.getStringOrDefault(sourceObject, "code", "")
        isShopperPaidAvailable =
            JsonUtils.getBooleanOrDefault(sourceObject, "shopperPaidAvailable", false)
        val jsTransfer = JsonUtils.getJsonObjectOrDefault(sourceObject, "transfer", null)
        // The transfer stays null when the "transfer" object is absent, so readers must null-check
        // it.
        if (jsTransfer != null) {
            shopperCardAgreementStatusTransfer =
                ShopperCardAgreementStatusTransfer(jsTransfer)
        }
        daysToEnd = JsonUtils.getIntOrDefault(sourceObject, "daysToEnd", 0)
        dateEnd = JsonUtils.getStringOrDefault(sourceObject, "endDate", null)
    }
}
