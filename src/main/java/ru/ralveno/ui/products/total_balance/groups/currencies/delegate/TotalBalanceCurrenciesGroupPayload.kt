/*
 * Wraps the new currencies group item as a diff payload whose key defaults to that item's key.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.delegate

import ru.ralveno.ui.recyclerview.DiffUtilsPayload

internal data class TotalBalanceCurrenciesGroupPayload(
    val newItem: TotalBalanceCurrenciesGroupAdapterType,
    private val key: Any = newItem.key(),
) : DiffUtilsPayload {
    override fun getKey(): Any = key
}
