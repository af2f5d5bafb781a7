/*
 * Enum with two constants, which Gson reads from their @SerializedName strings in JSON.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

enum class Type {
    @SerializedName("increaseCreditLineLimit")
    INCREASE_CREDIT_LINE_LIMIT,
    @SerializedName("goodDealNoCards")
    GOOD_DEAL_NO_CARDS
}
