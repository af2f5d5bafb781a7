/*
 * Detailed-screen row holding card limits grouped by CardLimitType, each type mapped to its list
 * of product limits.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.CardLimitType
import ru.ralveno.data.models.containers.contracts.CardProductLimit

data class LimitItem(
    val limits: Map<CardLimitType, List<CardProductLimit>>
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.LIMIT

}
