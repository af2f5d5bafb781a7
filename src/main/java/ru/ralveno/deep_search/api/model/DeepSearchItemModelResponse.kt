/*
 * Holds one frequent-settings entry with a name, icon string and action; sortOrder is only an Int
 * here, so any ordering is up to the caller.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchItemModelResponse(
    @SerializedName("name") val name: String,
    @SerializedName("sortOrder") val sortOrder: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("action") val action: DeepSearchActionModelResponse
) : Parcelable
