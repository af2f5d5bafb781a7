/*
 * Section header contract row that shows a single header string.
 */
package ru.ralveno.ui.detailed.model.holders

data class HeaderItem(
    val header: String
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.HEADER
}
