/*
 * Links a card type to the title of its production period, parsed from JSON and passable as a
 * Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionPeriod(
    @SerializedName("cardType")
    val cardType: CardTypes,
    @SerializedName("title")
    val title: String
) : Parcelable, Serializable
