/*
 * Describes a Parcelable rule read by Gson that pairs a screen, card type and key-value pair with
 * the target screen in goToScreen.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes

@Parcelize
data class ScreenSkip(
    @SerializedName("screen") val screen: ScreenTypes,
    @SerializedName("cardType") val cardType: CardTypes,
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String,
    @SerializedName("goToScreen") val goToScreen: ScreenTypes
) : Parcelable
