/*
 * Titled mutual funds total row using INFO_VARIABLE_TITLE_ITEM; its mutable fields feed equals and
 * hashCode, so changing one changes equality.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.investments.MutualFundsContainer

data class InvestmentTotalFundsItem(
    var title: String,
    var value: String,
    var container: MutualFundsContainer
): ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.INFO_VARIABLE_TITLE_ITEM
}
