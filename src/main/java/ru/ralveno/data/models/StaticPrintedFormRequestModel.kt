/*
 * A Gson request body in which cardUid is written under the JSON key "cardId".
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

data class StaticPrintedFormRequestModel(
    @SerializedName("agreeId") val agreeId: String,
    @SerializedName("cardId") val cardUid: String
)
