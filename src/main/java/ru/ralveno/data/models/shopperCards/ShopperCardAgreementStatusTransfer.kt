/*
 * Parcelable model of three integer sums of an agreement transfer. It is built from constructor
 * arguments or read from the "limitSum", "transSum" and "requiredSum" keys of a JsonObject.
 */
package ru.ralveno.data.models.shopperCards

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ShopperCardAgreementStatusTransfer(
    var limitSum: Int = 0,
    var transSum: Int = 0,
    var requiredSum: Int = 0
) : BaseModel() {

    /**
     * Unlike the parent status model, this uses JsonUtils.getInt, which takes no explicit default.
     */
    constructor(sourceObject: JsonObject?) : this() {
        limitSum = JsonUtils.getInt(sourceObject, "limitSum")
        transSum = JsonUtils.getInt(sourceObject, "transSum")
        requiredSum = JsonUtils.getInt(sourceObject, "requiredSum")
    }
}
