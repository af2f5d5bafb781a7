/*
 * Gson wrapper that reads only the JSON "features" object.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class NonTokenizeSettings(
    @SerializedName(value = "features")
    val features: Features
)
