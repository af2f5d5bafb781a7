/*
 * Holds a response body together with its status code and status code value, both kept as strings
 * and mapped from JSON by Gson.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedBaseBodyResponse(
    @SerializedName("body")
    val body: Body,
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("statusCodeValue")
    val statusCodeValue: String
) : Parcelable, Serializable
