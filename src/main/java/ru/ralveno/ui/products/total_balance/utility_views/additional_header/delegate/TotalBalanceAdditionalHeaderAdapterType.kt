/*
 * Row model for a title-and-subtitle header. Its view type is drawn once from AdapterType.nextId()
 * when the companion initialises and is shared by every instance.
 */
package ru.ralveno.ui.products.total_balance.utility_views.additional_header.delegate

import ru.ralveno.ui.recyclerview.AdapterType

data class TotalBalanceAdditionalHeaderAdapterType(
    val title: String,
    val subtitle: String
) : AdapterType {

    override fun viewType(): Int = Companion.getViewType()

    companion object {
        private val headerViewType: Int = AdapterType.nextId()
        fun getViewType() = headerViewType
    }
}
