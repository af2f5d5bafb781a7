/*
 * Navigation targets from the payment detail screen; each carries the loan container and,
 * depending on the target, the agreement-service parameters or screen configuration it needs.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail

import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams

sealed class PaymentDetailRoutingState {
  data class OpenChangeLoanDate(
    val loanContainer: LoanContainer,
    val paymentDateScreen: ChangePaymentDateScreen?
  ) :
    PaymentDetailRoutingState()

  /**
   * Unlike the change-date route, the skip route requires a non-null screen configuration.
   */
  data class OpenSkipPayment(
    val loanContainer: LoanContainer,
    val changesParamsModel: LoanAgreementServicesParams,
    val skipPaymentScreen: SkipPaymentScreen
  ) : PaymentDetailRoutingState()

  data class OpenReducePayment(
    val container: LoanContainer,
    val reducePaymentParamsModel: LoanAgreementServicesParams
  ) : PaymentDetailRoutingState()

  data class OpenPayDialog(val container: LoanContainer) :
    PaymentDetailRoutingState()
}
