/*
 * Describes one screen as Gson reads it from JSON, with card type, order, screen type and two
 * URLs; a missing key leaves its field null.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes

@Parcelize
data class Screen(
    @SerializedName("cardType")
    val cardType: CardTypes?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("screenType")
    val screenType: ScreenTypes?,
    @SerializedName("screenUrl")
    val url: String?,
    @SerializedName("screenUrlMB")
    val urlMB: String?
) : Parcelable, Serializable
