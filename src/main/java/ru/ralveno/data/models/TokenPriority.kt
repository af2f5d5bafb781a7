/*
 * Pairs a token type with an order value; both may be null and travel through Gson, Parcel or Java
 * serialization.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TokenPriority(
    @SerializedName("tokenType")
    val tokenType: TokenTypes?,
    @SerializedName("order")
    val order: Int?
) : Parcelable, Serializable
