/*
 * Holds the promo screen settings read from JSON, with each property bound by its @SerializedName
 * key and typed nullable, so a key missing from the payload leaves that property null.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class PromoParameters(
    @SerializedName("headerImage") val headerImage: String?,
    @SerializedName("mainPromo") val mainPromo: String?,
    @SerializedName("promoIconImage") val promoIconImage: String?,
    @SerializedName("promoTextLabel") val promoTextLabel: String?,
    @SerializedName("promotextDescription") val promotextDescription: String?,
    @SerializedName("aboutProgramUrl") val aboutProgramUrl: String?,
    @SerializedName("buttonTextConnectMultiBonus") val buttonTextConnectMultiBonus: String?,
    @SerializedName("buttonDescriptionConnectMultiBonus") val buttonDescriptionConnectMultiBonus: String?,
    @SerializedName("buttonTextDrawCard") val buttonTextDrawCard: String?,
    @SerializedName("informationText") val informationText: String?,
    @SerializedName("informationDrawCard") val informationDrawCard: String?
) : BaseModel()
