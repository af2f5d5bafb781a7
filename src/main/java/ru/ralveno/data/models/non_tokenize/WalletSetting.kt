/*
 * One wallet entry read from JSON, with an integer sortOrder alongside its wallet string.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class WalletSetting(
    @SerializedName(value = "wallet")
    val wallet: String,
    @SerializedName(value = "sortOrder")
    val sortOrder: Int
)
