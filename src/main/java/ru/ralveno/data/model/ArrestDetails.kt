/*
 * Holds the details of one arrest as Gson deserializes them, with each property bound to the JSON
 * key of the same name.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

/**
 * The total and protected amounts are Numbers, while the current sum and every tip field are
 * Strings. Only arrestNumber is declared non-nullable.
 */
data class ArrestDetails(
    @SerializedName("arrestNumber") val arrestNumber: String,
    @SerializedName("arrestType") val arrestType: String?,
    @SerializedName("arrestIssuer") val arrestIssuer: String?,
    @SerializedName("arrestIssuerDetails") val arrestIssuerDetails: List<String>?,
    @SerializedName("arrestSumTotal") val arrestSumTotal: Number?,
    @SerializedName("arrestSumTotalTip") val arrestSumTotalTip: String?,
    @SerializedName("arrestSumCurrent") val arrestSumCurrent: String?,
    @SerializedName("arrestSumCurrentTip") val arrestSumCurrentTip: String?,
    @SerializedName("arrestProtectedAmount") val arrestProtectedAmount: Number?,
    @SerializedName("arrestProtectedAmountTip") val arrestProtectedAmountTip: String?,
    @SerializedName("arrestStartDate") val arrestStartDate: String?,
    @SerializedName("additionally") val additionally: String?,
    @SerializedName("relatedAccounts") val relatedAccounts: List<RelatedAccount>?,
    @SerializedName("tips") val tips: String?
)
