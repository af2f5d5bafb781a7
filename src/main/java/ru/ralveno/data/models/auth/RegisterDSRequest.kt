/*
 * Request body with two string fields, a public key and a signature, sent as JSON.
 */
package ru.ralveno.data.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterDSRequest(
    @SerializedName("publicKey")
    @Keep
    val publicKey: String,

    @SerializedName("signature")
    @Keep
    val signature: String
)
