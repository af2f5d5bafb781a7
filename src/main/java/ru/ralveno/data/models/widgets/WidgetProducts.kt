/*
 * Root Gson model of the product widget, in which groups and totals are both nullable.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class WidgetProducts(
    @SerializedName("groups")
    val groups: List<WidgetProductGroup>?,
    @SerializedName("totals")
    val totals: WidgetProductTotal?,
)
