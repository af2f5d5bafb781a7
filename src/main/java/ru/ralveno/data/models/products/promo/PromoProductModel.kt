/*
 * Parcelable promo product entry mapped by Gson, holding button name, sub-label and button color
 * as raw strings plus a non-optional action model.
 */
package ru.ralveno.data.models.products.promo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Colors arrive as unparsed strings, so any conversion happens wherever this model is read.
 */
@Parcelize
data class PromoProductModel(
    @SerializedName("buttonName") val buttonName: String? = null,
    @SerializedName("subLabel") val subLabel: String? = null,
    @SerializedName("buttonColor") val buttonColor: String? = null,
    @SerializedName("action") val action: PromoProductActionModel
) : BaseModel(), Parcelable
