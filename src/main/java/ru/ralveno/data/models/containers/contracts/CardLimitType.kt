/*
 * Names the kinds of card limit; Gson maps each constant to and from the JSON string in its
 * SerializedName.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class CardLimitType {
    @SerializedName("cashWithdrawal")
    CASH_WITHDRAWAL, // Выдача наличных

    @SerializedName("expenseTransactions")
    EXPENSE_TRANSACTIONS, // Расход средств

    @SerializedName("cinema")
    CINEMA // Кинотеатры
}
