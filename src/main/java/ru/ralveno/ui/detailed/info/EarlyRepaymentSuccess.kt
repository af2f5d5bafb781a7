/*
 * State for a successful early loan repayment. It carries the loan container, the service
 * parameters and a screen configuration that may be null.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams

data class EarlyRepaymentSuccess(
    val container: LoanContainer,
    val params: LoanAgreementServicesParams,
    val screenModel: LoanRepaymentScreen?
) : ContractInfoViewState()
