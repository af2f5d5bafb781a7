/*
 * Holds one keyword group from a deep search response: its id, name, sort position and items, read
 * by Gson and Parcelable for passing between Android components.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchQueryKeywordModelResponse(
    @SerializedName("groupId")
    val groupId: Int = 0,
    @SerializedName("groupName")
    val groupName: String = "",
    @SerializedName("groupSortOrder")
    val groupSortOrder: Int = 0,
    @SerializedName("items")
    val items: List<DeepSearchQueryItemModelResponse> = listOf(),
) : Parcelable
