/*
 * Declares an empty sealed base class for settings view states.
 */
package ru.ralveno.ui.products.total_balance

sealed class TotalBalanceSettingsViewState
