/*
 * Carries one flag parsed by Gson, and @Parcelize generates its Parcel code.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class PartnersOffers(
    @SerializedName("enabled")
    val enabled: Boolean
) : BaseModel()
