/*
 * Pairs a Double amount with its currency code; LimitItem uses it for interval, min and max.
 */
package ru.ralveno.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LimitModel(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currencyCode")
    val currencyCode: String
) : BaseModel()
