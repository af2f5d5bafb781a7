/*
 * Non-tokenized card config read by Gson: a "frequency" string plus a WalletSetting list under
 * "order".
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class NonTokenizeCardsSettings(
    @SerializedName("frequency") val frequency: String,
    @SerializedName("order") val order: List<WalletSetting>
) : BaseModel()
