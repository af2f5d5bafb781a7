/*
 * Gson model of a server error body: errorCode also reads "status", clientMessage reads any of
 * three alternate keys, and finalNotification is optional.
 */
package ru.ralveno.data.api.error

import com.google.gson.annotations.SerializedName

data class ErrorResponseModel(
        @SerializedName(value = "errorCode", alternate = ["status"])
        val errorCode: String?,
        @SerializedName(value = "clientMessage", alternate = ["message", "errorDescription", "errorMessage"])
        val clientMessage: String?,
        @SerializedName("finalNotification")
        val finalNotification: FinalNotification? = null
)
