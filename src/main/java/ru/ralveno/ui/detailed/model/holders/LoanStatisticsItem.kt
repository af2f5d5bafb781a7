/*
 * Loan progress row: completed versus total payment counts, plus paid and remaining amounts as
 * preformatted text.
 */
package ru.ralveno.ui.detailed.model.holders

data class LoanStatisticsItem(
    val paymentsCompletedCount: Int,
    val totalPaymentsCount: Int,
    val payedAmount: CharSequence,
    val remainAmount: CharSequence
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.LOAN_STATISTICS

}
