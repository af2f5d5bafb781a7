/*
 * A document's id, title and link; JSON keys that are absent keep their empty-string defaults.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class Document(@SerializedName("id") val id: String = "",
                    @SerializedName("title") val title: String = "",
                    @SerializedName("link") val link: String = "")
