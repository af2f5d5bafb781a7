/*
 * Holds one personal service's labels as Gson reads them from configuration JSON, and is
 * Parcelable so it can be passed between Android components.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ConfigPersonalService(
    @SerializedName("title") val title: String?,
    @SerializedName("mainLabel") val mainLabel: String,
    @SerializedName("mainLabelCredit") val mainLabelCredit: String?,
    @SerializedName("mainLabelPremium") val mainLabelPremium: String?,
    @SerializedName("subLabel") val subLabel: String
) : BaseModel()
