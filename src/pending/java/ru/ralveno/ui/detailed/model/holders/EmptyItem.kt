package ru.ralveno.ui.detailed.model.holders

/**
 * Singleton with no data, so all empty rows compare equal.
 */
object EmptyItem: ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.EMPTY
}
