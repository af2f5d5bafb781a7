package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Immutable pair of a document link URL and title, mapped by Gson.
 */
data class AvailableDocument(
    @SerializedName("linkURL")
    val linkURL: String,
    @SerializedName("title")
    val title: String
)
