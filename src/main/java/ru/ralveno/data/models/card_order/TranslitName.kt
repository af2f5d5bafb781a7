/*
 * First and last name pair read by Gson under the same JSON keys. It can be passed as Parcelable
 * or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslitName(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String
) : Parcelable, Serializable
