/*
 * A state holding a loan container and its agreement service parameters, while the repayment
 * screen model is nullable and may be absent.
 */
package ru.ralveno.ui.detailed

import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams

data class EarlyRepaymentSuccess(
    val container: LoanContainer,
    val params: LoanAgreementServicesParams,
    val screenModel: LoanRepaymentScreen?,
) : ContractDetailedViewState()
