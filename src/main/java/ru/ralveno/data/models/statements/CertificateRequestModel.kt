/*
 * Holds the parameters of a document request as a Gson-mapped object, where each SerializedName
 * key fixes the JSON field name apart from the Kotlin property name.
 */
package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName

/**
 * Only documentType, sendToEmail and sendToChat are non-nullable, and sendToChat defaults to false
 * when a Kotlin caller omits it.
 */
data class CertificateRequestModel(
    @SerializedName("agreementId") val agreementId: String?,
    @SerializedName("agreementType") val agreementType: String?,
    @SerializedName("dateFrom") val dateFrom: String?,
    @SerializedName("dateTo") val dateTo: String?,
    @SerializedName("documentType") val documentType: String,
    @SerializedName("reportPeriod") val reportPeriod: Int?,
    @SerializedName("reportDate") val reportDate: String?,
    @SerializedName("fileFormat") val fileFormat: String?,
    @SerializedName("sendToEmail") val sendToEmail: Boolean,
    @SerializedName("sendToChat") val sendToChat: Boolean = false
)
