/*
 * Singleton blank contract row of type EMPTY; instance simply returns this same object.
 */
package ru.ralveno.ui.detailed.model.holders

object EmptyItem: ContractDetailedItem() {
    val instance: EmptyItem get() = this
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.EMPTY
}
