/*
 * Carries the card limits response as Gson maps it: one CardLimitGroupModel for each kind of
 * operation, a flag for transactions abroad and a message string, each nullable and defaulting to
 * null.
 */
package ru.ralveno.data.models.contract.card.limit

import com.google.gson.annotations.SerializedName

/**
 * It is a plain class, so unlike the limit models it has no generated equals or copy.
 */
class CardLimitsResponseModel(
    @SerializedName("cashWithdrawal")
    val cashWithdrawal: CardLimitGroupModel? = null,
    @SerializedName("expenseTransactions")
    val expenseTransactions: CardLimitGroupModel? = null,
    @SerializedName("onlineTransactions")
    val onlineTransactions: CardLimitGroupModel? = null,
    @SerializedName("externalTransfers")
    val externalTransfers: CardLimitGroupModel? = null,
    @SerializedName("abroadTransactionsDisabled")
    val abroadTransactionsDisabled: Boolean? = null,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
)
