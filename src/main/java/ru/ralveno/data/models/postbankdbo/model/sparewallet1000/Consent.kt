/*
 * Gson model for two consent texts and a link; unlike the other models here it is not Parcelable,
 * and textLink2 is a Boolean.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("text1") val text1: String = "",
    @SerializedName("textLink1") val textLink1: String = "",
    @SerializedName("text2") val text2: String = "",
    @SerializedName("textLink2") val textLink2: Boolean = false
)
