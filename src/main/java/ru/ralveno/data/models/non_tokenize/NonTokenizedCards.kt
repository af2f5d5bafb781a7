/*
 * Top-level Gson response grouping common parameters, available agreements and optional
 * wallet-order settings.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class NonTokenizedCards(
    @SerializedName(value = "commonParameters")
    val commonParameters: CommonParameters,
    @SerializedName(value = "availableAgreements", alternate = ["availableAgreement"])
    val availableAgreements: List<AvailableAgreement>,
    @SerializedName(value = "nonTokenizeCardsFromSettings")
    val nonTokenizeCardsSettings: ru.ralveno.data.models.config.NonTokenizeCardsSettings?,
)
