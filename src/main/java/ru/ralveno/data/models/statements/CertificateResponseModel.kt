/*
 * Gson-mapped result of a document request, holding an optional error code and message, a deeplink
 * and a result screen configuration.
 */
package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets the whole result travel as one Java-serialized object, and its non-null nested
 * values must be serializable too.
 */
data class CertificateResponseModel(
    @SerializedName("errorCode") val errorCode: Int?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("deeplink") val deeplink: StatementResponseModel.Deeplink?,
    @SerializedName("resultScreenConfiguration") val resultScreenConfiguration: ResultScreenConfiguration?
) : Serializable
