package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

/**
 * Offers for partner response
 */
data class OfferDataResponse(
    @SerializedName("actionBonus")
    private val actionBonusValue: String?,
    @SerializedName("actionName")
    val actionName: String?,
    @SerializedName("actionText")
    val actionText: String,
    @SerializedName("actionBonusText")
    val actionBonusText: String?,
    @SerializedName("imageName")
    val imageUrl: String,
    @SerializedName("information")
    val information: List<OfferDataInformationResponse>,
    @SerializedName("merchantName")
    val merchantName: String,
    @SerializedName("partners")
    val partners: List<OfferDataPartnerResponse>,
    @SerializedName("regions")
    val regions: List<String>,
    @SerializedName("uid")
    val uid: String
) {
    /**
     * Action bonus available for offer
     */
    val actionBonus: String?
        get() = actionBonusValue?.removeSuffix("\n")
}
