package ru.ralveno.ui.detailed.model.holders

/**
 * The keys and values are star-projected, so readers receive them as Any? and must cast them.
 */
data class LimitItem(
    val limits: Map<*, *>
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.LIMIT

}
