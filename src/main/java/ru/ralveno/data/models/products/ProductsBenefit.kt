/*
 * Holds one benefit entry with its sort order and optional link; Gson maps the JSON keys, and
 * Android can pass it as a Parcelable or Serializable.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductsBenefit(
    @SerializedName("text")
    val text: String,

    @SerializedName("order")
    val order: Int,

    @SerializedName("url")
    val url: String?
) : Parcelable, Serializable
