/*
 * Single-field Gson model holding a URL read from the url key.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName

data class UrlModel(
    @SerializedName("url")
    val url: String
)
