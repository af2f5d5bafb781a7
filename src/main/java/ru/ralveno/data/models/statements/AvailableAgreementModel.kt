/*
 * Pairs the available agreements with an optional error message, both read from JSON keys by Gson.
 */
package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName

data class AvailableAgreementModel(
        @SerializedName("availableAgreements") val availableAgreements: List<AgreementModel>,
        @SerializedName("errorMessage") val errorMessage: String?
)
