/*
 * Holds one keyword search result with the same name, icon, sortOrder and action fields as a
 * config item, plus an Int id; it is parcelable for Android bundles.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchQueryItemModelResponse(
    @SerializedName("action") val action: DeepSearchActionModelResponse,
    @SerializedName("icon") val icon: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("sortOrder") val sortOrder: Int
) : Parcelable
