/*
 * Carries list items and toolbar title for one screen render.
 */
package ru.ralveno.ui.products.total_balance

import ru.ralveno.ui.recyclerview.AdapterType

data class ShowData(
    val items: List<AdapterType>,
    val toolbarTitle: String,
) : TotalBalanceSettingsViewState()
