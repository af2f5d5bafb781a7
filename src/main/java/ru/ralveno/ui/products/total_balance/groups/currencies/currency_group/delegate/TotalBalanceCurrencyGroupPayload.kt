/*
 * Carries the new group item as a partial-update payload, keyed by that item's key() unless
 * another key is given.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.delegate

import ru.ralveno.ui.recyclerview.DiffUtilsPayload

data class TotalBalanceCurrencyGroupPayload(val newItem: TotalBalanceCurrencyGroupAdapterType, private val key: Any = newItem.key()) : DiffUtilsPayload {

    override fun getKey(): Any = this.key
}
