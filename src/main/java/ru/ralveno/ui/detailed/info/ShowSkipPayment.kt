/*
 * State that combines a loan container, its agreement service parameters and a SkipPaymentScreen
 * config; the generated equals compares all three.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams

data class ShowSkipPayment(
    val container: LoanContainer,
    val params: LoanAgreementServicesParams,
    val skipPaymentScreen: SkipPaymentScreen
) : ContractInfoViewState()
