/*
 * Parcelable Gson model for the search request limit: the maximum request count plus the message
 * text and action text shown for it.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TimelineMerchantSearchResultSetting(
    @SerializedName("maximumRequestCount")
    val maximumRequestCount: Int,
    @SerializedName("maximumRequestCountText")
    val maximumRequestCountText: String,
    @SerializedName("maximumRequestCountActionText")
    val maximumRequestCountActionText: String
) : BaseModel()
