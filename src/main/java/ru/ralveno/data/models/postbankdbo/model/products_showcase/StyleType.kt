/*
 * Maps JSON style keys to enum constants when Gson reads them.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

enum class StyleType(private val key:String) {
    @SerializedName("accordion")
    ACCORDION("accordion"),
    /**
     * Gson also reads the key "none" as this constant.
     */
    @SerializedName("", alternate = ["none"])
    UNDEFINED("")
}
