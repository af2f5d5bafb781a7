/*
 * Deposit kinds, each paired with its product code string key.
 */
package ru.ralveno.calculate.ui.deposit.detail

enum class DepositCode(var key: String) {
    HOT_SEASON("DEP_SOCIAL_DBO"),
    SAVING("DEP_SAVEUP_DBO")
}
