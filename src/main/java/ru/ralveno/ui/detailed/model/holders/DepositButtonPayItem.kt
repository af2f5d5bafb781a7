/*
 * Carries one DetailedAction as a ContractDetailedItem; its viewHolder always returns
 * DetailedViewType.BUTTON.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.model.DetailedAction

data class DepositButtonPayItem(
    val detailedAction: DetailedAction,
): ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.BUTTON

}
