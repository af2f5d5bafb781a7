/*
 * Pairs an operation type and parameters with a resend flag, written by Gson under the given keys.
 */
package ru.ralveno.profile.data.models.email

import com.google.gson.annotations.SerializedName

data class SendEmailModel(
    @SerializedName("operType") val operType: SendEmailOperType,
    @SerializedName("parameters") val parameters: SendEmailParameters,
    @SerializedName("resend") val resend: Boolean
)
