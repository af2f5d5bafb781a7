/*
 * Holds a source id, a target id and an amount, each nullable. Gson reads them from JSON, and they
 * pass between Android components as a Parcelable.
 */
package ru.ralveno.data.models.sparewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class PresetWalletParams(
    @SerializedName("fromId")
    val fromId: String?,
    @SerializedName("toId")
    val toId: String?,
    @SerializedName("amount")
    val amount: MoneyModel?
) : Parcelable
