/*
 * Holds the card commission row's UI state, which may be null and can be reassigned after
 * creation.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.adapter.viewholders.CommissionStateUiModel

data class CardCommissionItem(var uiModel: CommissionStateUiModel? = null) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType get() = DetailedViewType.COMMISSION
}
