/*
 * Gson-mapped config switch with optional nested params; SerializedName pins each property to its
 * JSON key, so renaming a property keeps the mapping.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ActiveForOtherTariff(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("params")
    val params: Params?
) : BaseModel() {

    /**
     * Left null on the outer object when the JSON has no "params" key.
     */
    @Parcelize
    data class Params(
        @SerializedName("landingUrl")
        val landingUrl: String
    ) : BaseModel()
}
