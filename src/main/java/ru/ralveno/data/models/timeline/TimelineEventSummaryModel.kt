/*
 * Holds a timeline summary read from a Gson JsonObject: optional debit and credit totals, a list
 * of summary items, and categories indexed by id. The secondary constructor fills all fields in
 * one pass. The lookup and the three totals then only read those fields and never change them.
 */
package ru.ralveno.data.models.timeline

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class TimelineEventSummaryModel(
    var totalDebitAmount: MoneyModel? = null,
    var totalCreditAmount: MoneyModel? = null,
    var summaryItemList: List<TimelineEventSummaryItemModel>? = null,
    var categoryMap: HashMap<String, TimelineEventCategoryModel>? = null
) : BaseModel() {

    /**
     * A null source leaves every field null. Unlike the two totals, "summary" is read with no
     * presence check, so the source must carry it as an object.
     */
    constructor(source: JsonObject?) : this() {
        source?.let { jsonObject ->

            if (jsonObject.get("totalDebitAmount") != null &&
                jsonObject.get("totalDebitAmount").isJsonNull.not()
            ) {
                // This runs only when the key exists and is not JSON null; otherwise the total
                // stays null.
                totalDebitAmount = MoneyModel.loadFromJsonObject(
                    jsonObject.get("totalDebitAmount").asJsonObject
                )
            }

            if (jsonObject.get("totalCreditAmount") != null &&
                jsonObject.get("totalCreditAmount").isJsonNull.not()
            ) {
                totalCreditAmount = MoneyModel.loadFromJsonObject(
                    jsonObject.get("totalCreditAmount").asJsonObject
                )
            }

            summaryItemList =
                getModelList(
                    jsonObject.get("summary").asJsonObject, "items",
                    TimelineEventSummaryItemModel::class.java
                )

            // Categories are keyed by id, and a later entry with a duplicate id replaces the
            // earlier one. If getModelList returns null, categoryMap stays null.
            getModelList(
                jsonObject, "categories",
                TimelineEventCategoryModel::class.java
            )?.let { list ->
                categoryMap =
                    HashMap<String, TimelineEventCategoryModel>().apply {
                        list.forEach { category ->
                            put(category.id, category)
                        }
                    }
            }
        }
    }

    /**
     * Returns null when categoryMap was never built or has no entry for the id.
     */
    fun getCategoryByCategoryId(categoryId: String?): TimelineEventCategoryModel? {
        return categoryMap?.get(categoryId)
    }

    /**
     * Sums every item whatever its direction, and a missing amount counts as 0. For example, a 500
     * credit item and a 200 debit item give 700, not 300.
     */
    fun getTotal(): Long {
        var total = 0L
        summaryItemList?.forEach {
            total += it.amount?.amount ?: 0L
        }
        return total
    }

    /**
     * Adds only items whose isCredit holds, treating a missing amount as 0. An item for which
     * neither isCredit nor isDebit holds counts in getTotal but in neither directional total.
     */
    fun getTotalCredit(): Long {
        var total = 0L
        summaryItemList?.forEach {
            if (it.isCredit()) {
                total += it.amount?.amount ?: 0L
            }
        }
        return total
    }

    fun getTotalDebit(): Long {
        var total = 0L
        summaryItemList?.forEach {
            if (it.isDebit()) {
                total += it.amount?.amount ?: 0L
            }
        }
        return total
    }
}
