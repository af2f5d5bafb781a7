/*
 * Pairs a title, empty by default, with an optional DocumentsData payload.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class TemplatesResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("data") val data: DocumentsData? = null
)
