/*
 * Holds one loyalty card as read from JSON: Gson fills each property from the key in its
 * @SerializedName, and @Parcelize generates the Parcelable code so a card can travel in an Intent
 * or Bundle. Every property is nullable, so a key missing from the JSON leaves its property null.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize writes every constructor property to the Parcel, so the nested types must themselves
 * be supported by Parcelize.
 */
@Parcelize
data class LoyaltyCards(
    @SerializedName("id") val id: String?,
    @SerializedName("contractId") val contractId: String?,
    @SerializedName("paymentSystem") val paymentSystem: String?,
    @SerializedName("prefixDisplayName") val prefixDisplayName: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("availableLimitAmount") val availableLimitAmount: AvailableLimitAmount?,
    @SerializedName("imageName") val imageName: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("expiryDate") val expiryDate: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("loyaltyCardStatus") val loyaltyCardStatus: LoyaltyCardStatus? = LoyaltyCardStatus.UNKNOWN,
    @SerializedName("payStatuses") val payStatuses: List<PayStatus>?,
    @SerializedName("cardsParameters") val cardsParameters: CardsParameters?
) : BaseModel()
