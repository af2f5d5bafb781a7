/*
 * Gson maps one recommendation entry onto this class. Every parameter has a default, so Kotlin
 * emits a no-arg constructor, and Gson keeps these defaults for missing keys, such as priority
 * 999.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import com.google.gson.annotations.SerializedName

data class MacroTemplateRecommendation(
    @SerializedName("serviceId") val serviceId: String = "",
    @SerializedName("serviceName") val serviceName: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("priority") val priority: Int = 999,
    @SerializedName("hide") val hide: Boolean = false,
    @SerializedName("type") val type: String = "",
)
