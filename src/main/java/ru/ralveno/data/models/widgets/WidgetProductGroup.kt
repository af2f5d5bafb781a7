/*
 * Gson-mapped group of widget product contracts, with each group carrying a type string and a
 * title.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class WidgetProductGroup(
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("contracts")
    val contracts: List<WidgetProductContract>,
)
