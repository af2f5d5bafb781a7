/*
 * Font styles that Gson reads from JSON, each matched by its serialized name rather than the
 * constant name.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import com.google.gson.annotations.SerializedName

enum class FontStyle {

    @SerializedName("regular")
    REGULAR,

    @SerializedName("light")
    LIGHT,

    @SerializedName("bold")
    BOLD,

    @SerializedName("")
    UNDEFINED,
}
