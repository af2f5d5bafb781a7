package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName

/**
 * Запрос на формирование отчета.
 */
data class StatementRequestModel(
    @SerializedName("agreeId") val agreeId: String = "",
    @SerializedName("language") val language: String,
    @SerializedName("email") val email: String?,
    @SerializedName("cardUid") val cardUid: String = "",
    @SerializedName("dateFrom") val dateFrom: String = "",
    @SerializedName("dateTo") val dateTo: String = "",
    @SerializedName("reportType") val reportType: String,
    @SerializedName("sendToChat") val sendToChat: Boolean = false
)
