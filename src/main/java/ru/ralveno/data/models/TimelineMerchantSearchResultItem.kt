/*
 * One parcelable search hit read by Gson, with display color, image name and local name; Gson
 * leaves type null when the JSON value is missing or unknown.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TimelineMerchantSearchResultItem(
    @SerializedName("color")
    val color: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("localName")
    val localName: String,
    @SerializedName("type")
    val type: TimelineMerchantSearchResultItemType?
) : BaseModel()
