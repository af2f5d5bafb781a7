/*
 * Detailed-screen row that carries the whole loan container, tagged with the LOAN_MONTHLY_PAY view
 * type.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.LoanContainer

data class LoanMonthlyPayItem(
    val contract: LoanContainer
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.LOAN_MONTHLY_PAY

}
