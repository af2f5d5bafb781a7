/*
 * Describes one service item from a deep search query response, read by Gson and Parcelable for
 * passing between Android components.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * serviceId, description and imageName are nullable, so missing keys for them stay null.
 */
@Parcelize
data class DeepSearchQueryServiceItemModelResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("serviceId") val serviceId: String?,
    @SerializedName("menuPaymentId") val menuPaymentId: String,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("description") val description: String?,
    @SerializedName("imageName") val imageName: String?
) : Parcelable
