/*
 * Lists the two filter kinds; Gson maps each JSON string to its constant.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

enum class FilterTypeEnum {
    @SerializedName("RADIO_BUTTON") RADIO_BUTTON,
    @SerializedName("CHECKBOXES") CHECKBOXES
}
