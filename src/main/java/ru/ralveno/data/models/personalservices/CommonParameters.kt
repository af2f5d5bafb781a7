/*
 * Carries five loyalty-program texts that Gson fills from JSON keys of the same names; each is
 * nullable, so an absent key gives null.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize generates the Parcel reading and writing from these constructor properties.
 */
@Parcelize
data class CommonParameters(
    @SerializedName("loyaltyName")
    val loyaltyName: String?,
    @SerializedName("loyaltyDescription")
    val loyaltyDescription: String?,
    @SerializedName("informationText")
    val informationText: String?,
    @SerializedName("aboutProgram")
    val aboutProgram: String?,
    @SerializedName("bonusErrorText")
    val bonusErrorText: String?
) : BaseModel()
