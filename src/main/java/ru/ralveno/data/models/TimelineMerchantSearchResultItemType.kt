/*
 * Search hit kinds, mapped from the JSON strings merchant and category.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

enum class TimelineMerchantSearchResultItemType {
    @SerializedName("merchant")
    MERCHANT,

    @SerializedName("category")
    CATEGORY
}
