/*
 * Gson response for the arrests request, mapped field by field through @SerializedName, so
 * renaming a Kotlin property leaves the JSON key unchanged.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

/**
 * Totals arrive as Number, unlike the string fields of ArrestsPresentation; only arrestSumCurrent
 * and arrestDetails are declared non-null, while the other amounts and texts may be absent.
 */
data class ArrestsResponse(
    @SerializedName("arrestSumTotal")
    val arrestSumTotal: Number?,
    @SerializedName("arrestSumTotalTip")
    val arrestSumTotalTip: String?,
    @SerializedName("arrestProtectedAmount")
    val arrestProtectedAmount: Number?,
    @SerializedName("arrestProtectedAmountTip")
    val arrestProtectedAmountTip: String?,
    @SerializedName("arrestSumCurrent")
    val arrestSumCurrent: Number,
    @SerializedName("arrestSumCurrentTip")
    val arrestSumCurrentTip: String?,
    @SerializedName("tips")
    val tips: String?,
    @SerializedName("additionally")
    val additionally: String?,
    @SerializedName("arrestDetails")
    val arrestDetails: List<ArrestDetails>,
)
