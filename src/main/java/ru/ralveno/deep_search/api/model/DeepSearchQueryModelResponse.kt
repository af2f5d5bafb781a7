/*
 * Carries a whole deep search result (keyword groups, service items and events) that Gson fills by
 * serialized names, and it is Parcelable for Android components.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every list defaults to empty, so a JSON key that is absent leaves an empty list.
 */
@Parcelize
data class DeepSearchQueryModelResponse(
    @SerializedName("keywords")
    val keywords: List<DeepSearchQueryKeywordModelResponse> = listOf(),
    @SerializedName("items")
    val items: List<DeepSearchQueryServiceItemModelResponse> = listOf(),
    @SerializedName("events")
    val events: List<DeepSearchQueryOperationModelResponse> = listOf()
) : Parcelable {
}
