/*
 * Carries the credentialId and publicKey strings that Gson maps from matching JSON keys.
 */
package ru.ralveno.data.models.biometry

import com.google.gson.annotations.SerializedName

data class RegistrationNativeResult(
    @SerializedName("credentialId")
    val credentialId: String,
    @SerializedName("publicKey")
    val publicKey: String
)
