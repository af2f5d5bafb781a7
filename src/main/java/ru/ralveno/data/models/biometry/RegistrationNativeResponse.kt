/*
 * Holds the ttl string that Gson reads from the registration response JSON.
 */
package ru.ralveno.data.models.biometry

import com.google.gson.annotations.SerializedName

data class RegistrationNativeResponse(
    @SerializedName("ttl")
    val ttl: String
)
