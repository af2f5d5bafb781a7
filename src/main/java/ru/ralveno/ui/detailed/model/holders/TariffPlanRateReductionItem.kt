/*
 * Wraps a LoanContainer for an item tagged TARIFF_PLAN_RATE_REDUCTION_ITEM.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.LoanContainer

class TariffPlanRateReductionItem(val container: LoanContainer) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.TARIFF_PLAN_RATE_REDUCTION_ITEM
}
