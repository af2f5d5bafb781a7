/*
 * Wraps arrest data and an optional extra action item as one detailed-list row.
 */
package ru.ralveno.ui.detailed.model.holders

/** Отображение арестов */
data class ArrestItem(
    val detailedArrest: DetailedArrest,
    val extraDetailedActionItem: ExtraActionItem? = null
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType get() = DetailedViewType.ARREST
}
