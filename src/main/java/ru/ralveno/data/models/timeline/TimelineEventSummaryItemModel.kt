/*
 * One summary entry, parsed from JSON: an operation type, a category id and an amount. It gives
 * the amount's share of a total and says whether the operation is a credit or a debit.
 */
package ru.ralveno.data.models.timeline

import android.util.Log

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class TimelineEventSummaryItemModel(
    var operationType: String = "",
    var categoryId: String = "",
    var amount: MoneyModel? = null,
    var category: TimelineEventCategoryModel? =  null
) : BaseModel() {

    /**
     * Missing fields become "", and amount stays null when there is no "amount" object; category
     * is never set here.
     */
    constructor(source: JsonObject?) : this() {

        operationType = getStringField(source,"operationType","")
        categoryId = getStringField(source,"categoryId","")
        val amountSource = JsonUtils.getJsonObjectOrDefault(source, "amount", null)
        if (amountSource != null) {
            amount = MoneyModel.loadFromJsonObject(amountSource)
        }
    }

    /**
     * For example, an amount of 250 with a total of 1000 gives 0.25. A null amount counts as 0.
     */
    fun getFraction(total: Long): Float {
        val fraction = (amount?.amount?.toFloat() ?: 0f) / total
        Log.d("FRACTION", "$fraction")
        return fraction
    }

    /**
     * The match is exact and case-sensitive, so any other type makes both checks false.
     */
    fun isCredit(): Boolean = "credit".equals(operationType)
    fun isDebit(): Boolean = "debit".equals(operationType)
}
