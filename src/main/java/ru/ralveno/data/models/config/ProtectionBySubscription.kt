/*
 * Gson model for a feature switch whose optional params carry registration and info URLs.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ProtectionBySubscription(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("params") val params: Params?
) : BaseModel() {

    /**
     * The parent's params may be null, and nothing here ties its presence to enabled.
     */
    @Parcelize
    data class Params(
        @SerializedName("registration") val registrationUrl: String,
        @SerializedName("info") val infoUrl: String
    ) : BaseModel()

}
