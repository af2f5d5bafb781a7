/*
 * Wraps a DepositContainer with viewHolder fixed to DEPOSIT_RATE; as a plain class it gets no
 * generated equals or copy.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.DepositContainer

class DepositRateItem(
    val contract: DepositContainer
): ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.DEPOSIT_RATE

}
