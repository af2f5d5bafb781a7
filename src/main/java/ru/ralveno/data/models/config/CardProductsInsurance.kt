/*
 * Gson-mapped, parcelable card insurance config: an on/off flag plus optional params holding
 * registration and info URLs, read from JSON keys "registration" and "info".
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CardProductsInsurance(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("params")
    val params: Params?
) : BaseModel(){

    @Parcelize
    data class Params(
        @SerializedName("registration")
        val registrationUrl: String,
        @SerializedName("info")
        val infoUrl: String
    ) : BaseModel()

}
