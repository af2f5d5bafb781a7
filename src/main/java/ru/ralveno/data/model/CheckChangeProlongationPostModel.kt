/*
 * Holds an agreement id and a boolean newValue, mapped by Gson to JSON keys.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class CheckChangeProlongationPostModel(
    @SerializedName("agreementId")
    val agreementId: String,
    @SerializedName("newValue")
    val newValue: Boolean,
)
