/*
 * Wraps conditional payment state into a progress row; as a plain class, items compare by
 * reference.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.adapter.viewholders.ConditionalPaymentStateUiModel

class ConditionalPaymentProgressItem(val value: ConditionalPaymentStateUiModel) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType get() = DetailedViewType.CONDITIONAL_PAYMENT_PROGRESS
}
