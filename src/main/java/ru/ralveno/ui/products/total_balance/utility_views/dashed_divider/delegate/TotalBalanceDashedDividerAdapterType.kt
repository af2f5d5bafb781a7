/*
 * Divider row model with no displayed data. fakeId defaults to empty, so default instances are
 * equal as data classes, and the view type is allocated once in the companion.
 */
package ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.delegate

import ru.ralveno.ui.recyclerview.AdapterType

internal data class TotalBalanceDashedDividerAdapterType(
    val fakeId: String = ""
) : AdapterType {

    override fun viewType(): Int = Companion.getViewType()

    companion object {
        private val dividerViewType: Int = AdapterType.nextId()
        fun getViewType() = dividerViewType
    }
}
