package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

/**
 * The spare wallet offer (debitaccountservice/api/promo): its title and text, whether the client already
 * has the product, the client's details and the offer's documents.
 */
data class PromoResponse(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("hasThisProduct")
    val hasThisProduct: Boolean = false,
    @SerializedName("clientInfo")
    val clientInfo: ClientInfo? = null,
    @SerializedName("documents")
    val documents: List<DocumentInfoResponse>? = null
)
