/*
 * Configures individual card design with an image string for the virtual credit card and a list of
 * available product strings, read by Gson and made parcelable through BaseModel.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class IndividualDesignConfigModel(
    @SerializedName("virtualCreditCardImage")
    val virtualCreditCardImage: String,
    @SerializedName("availableProducts")
    val availableProducts: List<String>,
) : BaseModel()
