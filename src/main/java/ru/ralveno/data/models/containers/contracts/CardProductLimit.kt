/*
 * Holds one card limit as Gson reads it from JSON: its period, maximum, amount used, remaining
 * balance and an optional tooltip. Parcelize generates the code that writes it to an Android
 * Parcel.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType

@Parcelize
data class CardProductLimit(
        @SerializedName("periodType")
        val periodType: LimitInfoType?,
        @SerializedName("maxValue")
        val maxValue: Float,
        @SerializedName("amountUsed")
        val amountUsed: Float,
        @SerializedName("balance")
        val balance: Float? = 0f,
        @SerializedName("toolTip")
        val tooltip: CashWithdrawalTooltip? = null
) : BaseModel()
