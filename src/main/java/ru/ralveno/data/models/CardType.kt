/*
 * One card type read from JSON, passable between Android components as Parcelable or Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes

/**
 * Every field is nullable because Gson leaves keys missing from the JSON as null.
 */
@Parcelize
data class CardType(
    @SerializedName("type") val type: CardTypes?,
    @SerializedName("name") val name: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("title") val title: String?
) : Parcelable, Serializable
