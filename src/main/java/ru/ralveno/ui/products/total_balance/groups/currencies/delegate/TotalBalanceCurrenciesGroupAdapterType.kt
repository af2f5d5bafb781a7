/*
 * Describes a currencies group row for the recycler view, keyed by id, with a diff payload built
 * when its visible state changes.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.delegate

import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

internal data class TotalBalanceCurrenciesGroupAdapterType(
    val id: String,
    val title: String,
    val collapsed: Boolean,
    val active: Boolean,
    val information: String?,
    val changeActiveStatus: Boolean,
    val amount: CharSequence,
    val items: List<AdapterType>
) : AdapterType {
    override fun viewType(): Int = VIEW_TYPE
    override fun key(): String = id

    override fun getChangePayload(newItem: AdapterType): DiffUtilsPayload? {
        newItem as TotalBalanceCurrenciesGroupAdapterType
        // Amount, title and changeActiveStatus are not compared here, so a change to only those
        // falls through to the base payload.
        return if (active != newItem.active ||
            items != newItem.items ||
            collapsed != newItem.collapsed ||
            information != newItem.information
        )
            TotalBalanceCurrenciesGroupPayload(newItem)
        else super.getChangePayload(newItem)
    }

    companion object {
        /**
         * Computed once when the companion loads, so all instances share one view type.
         */
        val VIEW_TYPE = AdapterType.Companion.nextId()
    }
}
