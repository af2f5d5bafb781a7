package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.adapter.viewholders.ConditionalPaymentStateUiModel

class ConditionalPaymentProgressItem(val value: ConditionalPaymentStateUiModel) : ContractDetailedItem() {

    /**
     * A plain class, so equality is by reference, not by value.
     */
    override fun getViewHolder(): DetailedViewType = DetailedViewType.CONDITIONAL_PAYMENT_PROGRESS
}
