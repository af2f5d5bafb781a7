/*
 * Carries the numeric fundraising caps that Gson reads from the JSON keys shown; the sum and order
 * caps are Long and the phone-check cap is Int.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class FundraiseLimitsModel(
    @SerializedName("maxFundraisingSumm")
    val maxFundraisingSumm: Long,
    @SerializedName("maxOrdersCount")
    val maxOrdersCount: Long,
    @SerializedName("maxPhonesForCheck")
    val maxPhonesForCheck: Int
) : BaseModel()
