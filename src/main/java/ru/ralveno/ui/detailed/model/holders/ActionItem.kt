/*
 * Wraps one product action, plus an optional extra action item, as a single row of the detailed
 * list.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.model.DetailedAction

/** Отображение кнопки для действия над продуктом */
data class ActionItem(
    val detailedAction: DetailedAction,
    val extraDetailedActionItem: ExtraActionItem? = null
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType get() = DetailedViewType.ACTION
}
