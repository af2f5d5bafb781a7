/*
 * Gson request body pairing an agreement id with an optional new payment date.
 */
package ru.ralveno.data.models.postbankdbo.request.agreement

import com.google.gson.annotations.SerializedName

data class ChangePaymentDateRequest(
    @SerializedName("agreeId") val agreeId: String = "",
    @SerializedName("newPaymentDate") val newPaymentDate: String? = null
)
