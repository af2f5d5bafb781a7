/*
 * Wraps one agreement id, serialized by Gson under the key agreementId.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class CheckCloseDepositPostModel(
    @SerializedName("agreementId")
    val agreementId: String,
)
