/*
 * One text entry read by Gson, holding a card type, its reissue reason codes and a text. Each
 * field is nullable, so a missing JSON key leaves it null.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextMapping(
    @SerializedName("cardType") val cardType: CardTypes?,
    @SerializedName("reissueReasonCodes") val reissueReasonCodes: List<String>?,
    @SerializedName("text") val text: String?
) : Parcelable, Serializable
