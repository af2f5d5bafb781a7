/*
 * Declares per-id and overall checks of whether balances are hidden.
 */
package ru.ralveno.example.balance_visibility.domain

interface BalanceVisibilityInteractor {
    fun isHidden(id: String): Boolean
    fun isBalanceHidden(): Boolean
}
