/*
 * Holds a PosCreditChildContainer for an item tagged POS_CREDIT_CHILD_INFO_LIMIT_AMOUNT_ITEM.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer

class PosCreditChildInfoLimitAmountItem(private val container: PosCreditChildContainer) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.POS_CREDIT_CHILD_INFO_LIMIT_AMOUNT_ITEM

    /**
     * This is the only way to read the container from outside, because the constructor property is
     * private.
     */
    fun getContainer() = container
}
