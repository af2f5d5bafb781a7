package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

/**
 * The parameters of a spare wallet application (debitaccountservice/api/application/{id}/parameters):
 * the product's parameters and the documents to sign.
 */
data class ParametersResponse(
    @SerializedName("productParameters")
    val productParameters: List<ProductParameter> = emptyList(),
    @SerializedName("documents")
    val documents: List<Document> = emptyList()
) {
    data class ProductParameter(
        @SerializedName("label")
        val label: String = "",
        @SerializedName("sublabel")
        val sublabel: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("notification")
        val notification: String = ""
    )
}
