/*
 * Gson-mapped loyalty summary that can be passed in a Parcel, carrying agreement id, bonus sum,
 * final flag, code and pay date.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * bonusSum is typed as Number, so callers must convert it themselves, and every field may be null.
 */
@Parcelize
data class LoyaltySummary(
    @SerializedName("agreeId") val agreeId: String?,
    @SerializedName("bonusSum") val bonusSum: Number?,
    @SerializedName("final") val final: Boolean?,
    @SerializedName("loyaltyCode") val loyaltyCode: String?,
    @SerializedName("payDate") val payDate: String?,
) : BaseModel()
