/*
 * Carries a turnover value into the detailed list as an add-funds row.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.products.TurnOver

data class AddFundsItem(val turnOver: TurnOver) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType get() = DetailedViewType.ADD_FUNDS_ITEM
}
