/*
 * Immutable list item for a default products group. A change in active, items or collapsed
 * produces a group payload carrying the new item. Changes only to title, amount or
 * changeActiveStatus fall back to the base payload behaviour.
 */
package ru.ralveno.ui.products.total_balance.groups.default_products.delegate

import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

data class TotalBalanceDefaultProductsGroupAdapterType(
    val id: String,
    val title: String,
    val collapsed: Boolean,
    val active: Boolean,
    val changeActiveStatus: Boolean,
    val amount: CharSequence,
    val items: List<AdapterType>
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    override fun getChangePayload(newItem: AdapterType): DiffUtilsPayload? {
        // The diff caller must pass an item of this same type, otherwise the cast throws
        // ClassCastException.
        newItem as TotalBalanceDefaultProductsGroupAdapterType
        return when {
            active != newItem.active ||
                    items != newItem.items ||
                    collapsed != newItem.collapsed -> TotalBalanceDefaultProductsGroupPayload(newItem)
            else -> super.getChangePayload(newItem)
        }
    }

    override fun key(): String = id

    companion object {
        val VIEW_TYPE: Int = AdapterType.nextId()
    }
}
