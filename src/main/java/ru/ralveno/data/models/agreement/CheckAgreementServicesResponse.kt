/*
 * Gson-mapped response with a commission amount kept as text and a document list.
 */
package ru.ralveno.data.models.agreement

import com.google.gson.annotations.SerializedName

data class CheckAgreementServicesResponse (
    @SerializedName("commissionAmount")
    val commissionAmount: String = "",
    @SerializedName("documents")
    val documents: List<Document> = listOf()
)
