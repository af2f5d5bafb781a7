package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

/** The product's promo for the landing screen; hasThisProduct when the client already has it. */
data class PromoResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("hasThisProduct") val hasThisProduct: Boolean = false
)
