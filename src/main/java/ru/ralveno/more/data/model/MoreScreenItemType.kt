/*
 * Menu entry kinds; Gson matches each JSON string, such as widgetESIA, to its annotated constant.
 */
package ru.ralveno.more.data.model

import com.google.gson.annotations.SerializedName

enum class MoreScreenItemType {
    @SerializedName("action")
    ACTION,

    @SerializedName("widget")
    WIDGET,

    @SerializedName("widgetESIA")
    WIDGET_ESIA,

    @SerializedName("widgetCredit")
    WIDGET_CREDIT
}
