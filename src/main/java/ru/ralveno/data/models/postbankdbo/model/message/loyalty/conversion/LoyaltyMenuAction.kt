/*
 * Carries the raw action type and value of one loyalty menu entry.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName

/**
 * An empty actionType maps to LoyaltyMenuType.UNDEFINED in LoyaltyMenuParameter.
 */
data class LoyaltyMenuAction(
    @SerializedName("actionType")
    val actionType: String = "",
    @SerializedName("actionValue")
    val actionValue: String = ""
)
