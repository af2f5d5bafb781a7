/*
 * Parcelable model, read by Gson, for a titled list of client document items; a missing JSON key
 * leaves its field null.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientDocuments(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val items: List<Item>? = null
) : Parcelable
