/*
 * Two action kinds, matched by Gson against exact upper-case JSON strings.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

enum class ActionTypeEnum {
    /**
     * Gson maps any other string to null.
     */
    @SerializedName("NATIVE")
    NATIVE,
    @SerializedName("WEBVIEW")
    WEBVIEW,
}
