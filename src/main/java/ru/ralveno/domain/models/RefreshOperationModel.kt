/*
 * Gson-mapped refresh data for an operation, in which operationId maps to the JSON key id.
 */
package ru.ralveno.domain.models

import com.google.gson.annotations.SerializedName

/**
 * amount is a generic Number rather than a fixed numeric type.
 */
data class RefreshOperationModel(
    @SerializedName("id")
    val operationId: String,
    @SerializedName("paymentToolId")
    val paymentToolId: String,
    @SerializedName("amount")
    val amount: Number,
    @SerializedName("confirmationType")
    val confirmationType: String,
    @SerializedName("feeFromTotal")
    val feeFromTotal: Boolean
)
