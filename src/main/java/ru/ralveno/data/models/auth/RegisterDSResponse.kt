/*
 * Response body whose single string field is read from JSON key "idPk".
 */
package ru.ralveno.data.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterDSResponse(
    @SerializedName("idPk")
    @Keep
    val idPk: String
)
