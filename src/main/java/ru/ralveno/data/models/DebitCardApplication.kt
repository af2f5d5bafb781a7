/*
 * Debit card application record that Gson parses from JSON, holding status, card, payment-system
 * and delivery details; every field except applicationId is nullable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes

/**
 * Parcelize generates the Parcel code, and Serializable also allows Java serialization, so every
 * property type must support both; clientName is read from the JSON key transliteratedName.
 */
@Parcelize
data class DebitCardApplication(
    @SerializedName("applicationId") val applicationId: String,
    @SerializedName("agreeId") val agreeId: String?,
    @SerializedName("status") val status: Statuses?,
    @SerializedName("statusTitle") val statusTitle: String?,
    @SerializedName("icon") val icon: IconsDebitCardApplication?,
    @SerializedName("cardType") val cardType: CardTypes?,
    @SerializedName("productName") val productName: String?,
    @SerializedName("cardNum") val cardNum: String?,
    @SerializedName("icardImageURL") val icardImageURL: String?,
    @SerializedName("imageName") val imageName: String?,
    @SerializedName("paySystem") val paySystem: PaySystemTypes?,
    @SerializedName("payAddImage") val payAddImage: String?,
    @SerializedName("tokenPriority") val tokenPriority: List<TokenPriority?>?,
    @SerializedName("deliveryAddress") val deliveryAddress: String?,
    @SerializedName("transliteratedName") val clientName: String?,
    @SerializedName("poiId") val poiId: String?
) : Parcelable, Serializable {
}
