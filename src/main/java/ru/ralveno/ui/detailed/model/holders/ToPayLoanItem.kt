/*
 * Combines a loan container with an optional master account, optional credit detail screen configs
 * and a nullable flag for a TO_PAY_LOAN item.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.config.CreditDetailScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel

/**
 * Every field except contract is nullable, so readers must handle a missing master account, list
 * or flag.
 */
data class ToPayLoanItem(
    val contract: LoanContainer,
    val masterAccount: MasterAccountContractModel?,
    val creditDetailScreen: List<CreditDetailScreen>?,
    val textOperDayactiveForMb: Boolean?
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.TO_PAY_LOAN
}
