/*
 * Loan container row tagged LOAN_SUPER_RATE; as a plain class it compares by identity, not by
 * contract.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.LoanContainer

class LoanRateItem(
    val contract: LoanContainer
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.LOAN_SUPER_RATE

}
