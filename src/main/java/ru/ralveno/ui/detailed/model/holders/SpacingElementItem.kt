/*
 * Carries a single dimenRes integer for an item of type SPACING_ELEMENT.
 */
package ru.ralveno.ui.detailed.model.holders

data class SpacingElementItem(
    val dimenRes: Int
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.SPACING_ELEMENT
}
