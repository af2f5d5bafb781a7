/*
 * Describes a line divider row for the recycler adapter. All instances share one view type, taken
 * once from AdapterType.nextId() when the companion is initialized.
 */
package ru.ralveno.ui.products.total_balance.utility_views.line_divider.delegate

import ru.ralveno.ui.recyclerview.AdapterType

internal data class TotalBalanceLineDividerAdapterType(
    val fakeId: String = ""
) : AdapterType {
    override fun viewType(): Int = VIEW_TYPE

    internal companion object {
        internal fun getViewType() = VIEW_TYPE

        private val VIEW_TYPE = AdapterType.nextId()
    }
}
