/*
 * Single-limit row holding the total limit and the amount still available, both as MoneyModel
 * values.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.abstractdbo.MoneyModel

class OneLimitItem(
    val limitAmount: MoneyModel,
    val availableLimitAmount: MoneyModel
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.ONE_LIMIT_ITEM

}
