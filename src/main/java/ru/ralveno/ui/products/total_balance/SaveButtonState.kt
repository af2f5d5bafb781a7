/*
 * Marks whether the save button should be enabled and clickable.
 */
package ru.ralveno.ui.products.total_balance

data class SaveButtonState(
    val enabled: Boolean,
) : TotalBalanceSettingsViewState()
