/*
 * Pairs a wallet string with a sortOrder integer, both read by Gson from same-named JSON keys and
 * parcelable via @Parcelize.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class WalletSetting(
    @SerializedName("wallet")
    val wallet: String,
    @SerializedName("sortOrder")
    val sortOrder: Int,
) : BaseModel()
