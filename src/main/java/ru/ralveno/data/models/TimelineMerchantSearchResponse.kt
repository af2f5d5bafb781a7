/*
 * Gson-mapped, parcelable result of a merchant name search: the request string, optional
 * request-limit settings and the list of matched merchants or categories.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TimelineMerchantSearchResponse(
    @SerializedName("merchantNameRequest")
    val merchantNameRequest: String,
    @SerializedName("settings")
    val settings: TimelineMerchantSearchResultSetting?,
    @SerializedName("results")
    val results: List<TimelineMerchantSearchResultItem>
) : BaseModel()
