/*
 * A loyalty accrual summary, built from named arguments or read field by field from a JsonObject
 * with defaults; the payment date is kept as a string and parsed only on request.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable

import com.google.gson.JsonObject

import java.util.Date

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.text.DateUtils

@Parcelize
data class LoyaltySummaryModel(
    var agreeId: String? = null,
    var loyaltyCode: LoyaltyModel.LoyaltyCode? = null,
    var bonusSum: Float = 0f,
    private var payDate: String? = null
): BaseModel(), Parcelable {

    constructor(sourceObject: JsonObject): this() {
        this.agreeId = JsonUtils.getStringOrDefault(sourceObject, "agreeId", "")
        // The JSON key is spelled loyalityCode; missing keys become empty strings or 0f rather
        // than null.
        this.loyaltyCode = LoyaltyModel.LoyaltyCode.fromString(JsonUtils.getStringOrDefault(sourceObject, "loyalityCode", ""))
        this.bonusSum = JsonUtils.getFloatOrDefault(sourceObject, "bonusSum" , 0f)
        this.payDate = JsonUtils.getStringOrDefault(sourceObject, "payDate", "")
    }

    /**
     * A null payDate gives null without parsing; otherwise this returns whatever parseOrNull gives
     * for the string.
     */
    fun getPayDate(): Date? =
        this.payDate?.let { DateUtils.Parse.parseOrNull(it) }
}
