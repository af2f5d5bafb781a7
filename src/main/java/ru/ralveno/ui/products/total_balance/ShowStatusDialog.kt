/*
 * Asks the screen to open a status dialog for the given status.
 */
package ru.ralveno.ui.products.total_balance

import ru.ralveno.ui.products.total_balance.dialogs.TotalBalanceSettingsStatus

internal data class ShowStatusDialog(val status: TotalBalanceSettingsStatus) : TotalBalanceSettingsViewState()
