/*
 * Gson maps these tag settings, and every field is nullable, so a key missing from the JSON leaves
 * that property null.
 */
package ru.ralveno.data.models.chat

import com.google.gson.annotations.SerializedName

data class Tag (
    @SerializedName("productTypeFilters")
    val productTypeFilters: List<String>?,
    @SerializedName("template")
    val template: String?,
    @SerializedName("includeAgreement")
    val includeAgreement: Boolean?,
    @SerializedName("includeDate")
    val includeDate: Boolean?,
)
