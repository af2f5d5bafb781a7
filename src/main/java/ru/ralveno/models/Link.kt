/*
 * Holds a link's display text and target url, both required strings read from JSON.
 */
package ru.ralveno.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Link(
    @SerializedName("text")
    val text: String,
    @SerializedName("url")
    val url: String
) : BaseModel()
