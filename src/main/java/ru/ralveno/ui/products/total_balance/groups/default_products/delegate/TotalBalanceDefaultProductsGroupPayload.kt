/*
 * Diff payload carrying the replacement group item. Its key defaults to that item's key(), which
 * is its id.
 */
package ru.ralveno.ui.products.total_balance.groups.default_products.delegate

import ru.ralveno.ui.recyclerview.DiffUtilsPayload

data class TotalBalanceDefaultProductsGroupPayload(
    val newItem: TotalBalanceDefaultProductsGroupAdapterType,
    private val key: Any = newItem.key()
) : DiffUtilsPayload {
    override fun getKey(): Any = key
}
