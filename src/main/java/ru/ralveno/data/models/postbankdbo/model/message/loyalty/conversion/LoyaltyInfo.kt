/*
 * Holds a loyalty response read by Gson: balance and cost as strings, the summaries, a promo text
 * and the main-menu entries.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName

/**
 * The JSON key loyalitiesSummaryList is spelled differently from the property, so its
 * SerializedName must stay.
 */
data class LoyaltyInfo(
    @SerializedName("balance")
    val balance: String?,
    @SerializedName("cost")
    val cost: String?,
    @SerializedName("loyalitiesSummaryList")
    val loyaltySummaries: List<LoyaltySummary>?,
    @SerializedName("promotext")
    val promoText: String?,
    @SerializedName("loyaltyMainMenuParameters")
    val loyaltyMenuParams: List<LoyaltyMenuParameter>
)
