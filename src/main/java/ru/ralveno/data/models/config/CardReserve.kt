/*
 * Gson-mapped, parcelable card reserve config: an on/off flag, optional params with a landing URL,
 * and an optional service id.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CardReserve(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("params")
    val params: Params?,
    @SerializedName("serviceId")
    val serviceId: String?
) : BaseModel() {

    @Parcelize
    data class Params(
        @SerializedName("landingUrl")
        val landingUrl: String
    ) : BaseModel()
}
