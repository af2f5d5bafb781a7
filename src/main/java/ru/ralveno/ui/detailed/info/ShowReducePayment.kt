/*
 * State that pairs a loan container with its agreement service parameters; both are required and
 * compared.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams

data class ShowReducePayment(
    val container: LoanContainer,
    val params: LoanAgreementServicesParams
) : ContractInfoViewState()
