/*
 * Parcelable footer block deserialized by Gson: a header string plus an optional frame
 * description, which may be null.
 */
package ru.ralveno.data.models.products

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class FooterInfoBlock(
    @SerializedName("header") val header: String,
    @SerializedName("frameDescription") val frameDescription: FrameDescription?
) : Parcelable
