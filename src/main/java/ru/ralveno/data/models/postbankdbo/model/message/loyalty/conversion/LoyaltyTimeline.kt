/*
 * Gson-mapped loyalty history payload: events come from the loyaltyHistoryList key, next to four
 * bonus totals kept as raw strings.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName

data class LoyaltyTimeline(
    @SerializedName("loyaltyHistoryList")
    val events: List<LoyaltyTimelineEvent>? = emptyList(),
    val orderBonuses: String?,
    val plusBonuses: String?,
    val fireBonuses: String?,
    val conversionBonuses: String?,
)
