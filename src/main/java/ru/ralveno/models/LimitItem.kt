/*
 * Groups three amounts for one limit, interval, min and max, each an amount paired with its own
 * currency code.
 */
package ru.ralveno.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LimitItem(
    @SerializedName("interval")
    val interval: LimitModel,
    @SerializedName("min")
    val min: LimitModel,
    @SerializedName("max")
    val max: LimitModel
) : BaseModel()
