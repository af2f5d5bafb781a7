/*
 * Stateless singleton row rendered with the INVESTMENT_ANALYTICS_ITEM view type.
 */
package ru.ralveno.ui.detailed.model.holders

object InvestmentAnalyticsItem: ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.INVESTMENT_ANALYTICS_ITEM
}
