/*
 * Gson maps the JSON strings "webview" and "native" onto these constants.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.menu

import com.google.gson.annotations.SerializedName

enum class TypeUiStyle {
    @SerializedName("webview")
    WEBVIEW,

    @SerializedName("native")
    NATIVE
}
