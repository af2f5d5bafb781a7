/*
 * Gson model pairing a frequency string with a list of per-wallet sort settings.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class NonTokenizeCardsSettings(
    @SerializedName(value = "frequency")
    val frequency: String,
    @SerializedName(value = "order")
    val order: List<WalletSetting>
)
