/*
 * Holds one reissue card type, read by Gson with its code as a CardTypes value, and passed as
 * Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReissueCardType(
    @SerializedName("code") val code: CardTypes,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Int?
) : Parcelable,
    Serializable
