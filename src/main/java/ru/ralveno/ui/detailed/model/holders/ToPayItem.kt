/*
 * Wraps a credit card contract model for the TO_PAY item. As a data class, its equality follows
 * the contract.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.CreditCardContractModel

data class ToPayItem(
    val contract: CreditCardContractModel
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.TO_PAY
}
