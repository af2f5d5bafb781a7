/*
 * Page kinds, each bound by SerializedName to the JSON string Gson reads and writes for it in
 * MarkaPage.
 */
package ru.ralveno.data.models.product.marka

import com.google.gson.annotations.SerializedName

enum class MarkaPageType {
    @SerializedName("point")
    POINT,

    @SerializedName("myProgram")
    MY_PROGRAM,

    @SerializedName("availableProgram")
    AVAILABLE_PROGRAM,

    @SerializedName("settings")
    SETTINGS
}
