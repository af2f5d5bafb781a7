/*
 * Carries the new master-account item for a checkbox-only rebind, keyed by that item's key unless
 * another key is given.
 */
package ru.ralveno.ui.products.total_balance.products.master_account.delegate

import ru.ralveno.ui.recyclerview.DiffUtilsPayload

data class TotalBalanceMasterAccountPayload(
    val newItem: TotalBalanceMasterAccountAdapterType,
    private val key: Any = newItem.key(),
) : DiffUtilsPayload {
    override fun getKey(): Any = key
}
