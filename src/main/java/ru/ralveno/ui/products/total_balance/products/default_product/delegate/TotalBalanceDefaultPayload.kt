/*
 * Carries the updated default product item to its view holder, keyed by default with that item's
 * key.
 */
package ru.ralveno.ui.products.total_balance.products.default_product.delegate

import ru.ralveno.ui.recyclerview.DiffUtilsPayload

internal data class TotalBalanceDefaultPayload(
    val newItem: TotalBalanceDefaultProductAdapterType,
    private val key: Any = newItem.key()
) : DiffUtilsPayload {
    override fun getKey(): Any = key
}
