/*
 * A Gson-mapped pair of a card type and its title, which can be passed between Android components
 * as a Parcelable or as a Java Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes

@Parcelize
data class ProductionPeriod(
    @SerializedName("cardType")
    val cardType: CardTypes?,

    @SerializedName("title")
    val title: String?,
) : Parcelable, Serializable
