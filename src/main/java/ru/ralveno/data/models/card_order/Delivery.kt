/*
 * Holds one card delivery option parsed from JSON by Gson, passable between components as a
 * Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Only secondaryText can be reassigned after parsing.
 */
@Parcelize data class Delivery(
    @SerializedName("type")
    val type: DeliveryType?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("secondaryText")
    var secondaryText: String?,
    @SerializedName("order")
    val order: Int?
) : Parcelable, Serializable
