/*
 * Groups a card type and payment system with a list of OrderCardService entries; each is nullable,
 * so JSON may omit any of them.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes

@Parcelize
data class Services(
    @SerializedName("cardType") val cardType: CardTypes?,
    @SerializedName("paySystem") val paySystem: PaySystemTypes?,
    @SerializedName("servicesArray") val servicesArray: List<OrderCardService>?
) : Parcelable, Serializable
