/*
 * Describes one currency group row in the total balance list together with its nested rows. It
 * also tells the diff which changes can be applied as a partial update.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.delegate

import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

data class TotalBalanceCurrencyGroupAdapterType(
    val id: String,
    val active: Boolean,
    val title: String,
    val collapsed: Boolean,
    val items: List<AdapterType>
) : AdapterType {

    companion object {
        /**
         * Taken once from the shared counter, so all group items report the same view type.
         */
        val viewTypeId: Int = AdapterType.nextId()
    }

    override fun key(): String = id

    override fun getChangePayload(newItem: AdapterType): DiffUtilsPayload? {
        newItem as TotalBalanceCurrencyGroupAdapterType

        // Only a change in active, items or collapsed produces the group payload; for example, a
        // title-only change falls through to the base behaviour.
        return if (active != newItem.active || items != newItem.items || collapsed != newItem.collapsed) {
            TotalBalanceCurrencyGroupPayload(newItem = newItem)
        } else {
            super.getChangePayload(newItem)
        }
    }

    override fun viewType(): Int = viewTypeId
}
