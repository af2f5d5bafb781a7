/*
 * Holds the fields of a card order request, which Gson maps to JSON under the keys given in each
 * SerializedName and which can be passed between Android components as a Parcelable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes

/**
 * Parcelize builds the Parcelable code from the constructor properties, so any property added here
 * is parcelled too. Every field is a nullable var. Nine fields have no default and must be passed.
 * agreeId defaults to an empty string rather than null.
 */
@Parcelize
data class MakeOrderRequestModel(
    @SerializedName("keyId") var keyId : String?,
    @SerializedName("cardType") var cardType : CardTypes?,
    @SerializedName("designType") var designType : String?,
    @SerializedName("paySystem") var paySystem : PaySystemTypes?,
    @SerializedName("services") var services : List<ServiceType>? = null,
    @SerializedName("agreeId") var agreeId : String? = "",
    @SerializedName("translitName") var translitName : String?,
    @SerializedName("deliveryType") var deliveryType : String?,
    @SerializedName("imageIds") var imageIds : String?,
    @SerializedName("addressType") var addressType : AddressTypes?,
    @SerializedName("deliveryAddress") var deliveryAddress : DeliveryAddress?,
    @SerializedName("packageId") var packageId: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("cpPickupAddress") var cpPickupAddress: String? = null,
    @SerializedName("sessionId") var sessionId: String? = null
): Parcelable, Serializable
