/*
 * Pairs a kladr string with a name; Gson reads both from same-named JSON keys.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.menu

import com.google.gson.annotations.SerializedName

data class Region(
        @SerializedName("kladr")
        var kladr: String,
        @SerializedName("name")
        var name: String
)
