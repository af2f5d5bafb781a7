/*
 * Holds a loan contract's agreement number, date and amounts, filled either from a JSON object or
 * through the Parcelize-generated parcel code.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@SuppressLint("ParcelCreator")
@Parcelize
class ApplicationContractModel(
        var agreeNum: String? = null,
        var date: String? = null,
        var amount: Float = 0f,
        var finalAmount: Float = 0f
) : BaseModel() {
    constructor(jsonObject: JsonObject) : this() {
        agreeNum = JsonUtils.getStringOrDefault(jsonObject, "agreeNum", null)
        date = JsonUtils.getStringOrDefault(jsonObject, "openDate", null)
        // The date is taken from "openDate" first, and "date" is read only when that lookup yields
        // null.
        if (date == null) {
            date = JsonUtils.getStringOrDefault(jsonObject, "date", null)
        }
        amount = JsonUtils.getFloat(jsonObject, "amount")
        // finalAmount is read with an explicit 0f default, which matches the primary constructor's
        // default for that field.
        finalAmount = JsonUtils.getFloatOrDefault(jsonObject, "finalAmount", 0f)
    }

}
