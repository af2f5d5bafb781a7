/*
 * Parcelable frame content deserialized by Gson; only the header is declared non-null, so image
 * name, benefits list and action may be absent.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FrameDescription(
    @SerializedName("header") val header: String,
    @SerializedName("imageName") val imageName: String?,
    @SerializedName("benefits") val benefits: List<String>?,
    @SerializedName("action") val action: FrameDescriptionAction?
) : Parcelable
