/*
 * Builds a draft-loan list item from a credit order paired with a flag. The amount becomes text;
 * the description, status label and url are copied as they are. Every item gets the DRAFT_LOAN
 * container type and the same fixed order value.
 */
package ru.ralveno.example.draft_loan.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.contract.loan.CreditOrder
import ru.ralveno.example.draft_loan.ui.delegates.DraftLoanItemDelegate

class DraftLoanContainerToLoanItemMapper :
    Mapper<Pair<CreditOrder, Boolean>, DraftLoanItemDelegate.DraftLoanModel> {

    /**
     * The amount is rendered through its own toString, so no currency or digit grouping is applied
     * here.
     */
    override fun map(model: Pair<CreditOrder, Boolean>): DraftLoanItemDelegate.DraftLoanModel =
        with(model) {
            DraftLoanItemDelegate.DraftLoanModel(
                creditAmount = first.creditAmount.toString(),
                iconDescription = first.iconDescription,
                statusLabel = first.statusLabel,
                url = first.url,
                modelType = ContainerType.DRAFT_LOAN,
                order = 0.1,
                uniqueId = "",
            )
        }
}
