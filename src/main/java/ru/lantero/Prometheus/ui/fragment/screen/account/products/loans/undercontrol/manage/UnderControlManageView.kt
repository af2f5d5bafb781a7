/*
 * Declares the display operations for the screen that manages an under-control loan, which an
 * implementation must provide on top of IView. The operations cover errors, a progress state, the
 * list of services, the current period and next activation date, tariff change details, and the
 * reduce-payment and skip-payment views. There is also a close call.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.manage

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.UnderControlManageService
import ru.ralveno.ui.base.mvp.IView

/**
 * Screen contract for managing the under-control loan.
 */
interface UnderControlManageView : IView {

    fun showErrorString(errorStringId: Int)

    /**
     * The error is nullable, so implementations must handle a missing RequestError.
     */
    fun showRequestError(error: RequestError?)

    fun showProgress2()

    fun showServiceList(list: List<UnderControlManageService>)

    /**
     * The period is passed as a preformatted string along with the loan it belongs to.
     */
    fun showCurrentPeriod(
        loanContainer: LoanContainer,
        period: String
    )

    fun showNextActivationDate(nextActivationDate: String)

    /**
     * All three tariff values are nullable strings.
     */
    fun showTariffChange(
        packageName: String?,
        from: String?,
        to: String?
    )

    fun showReducePayment(
        container: LoanContainer,
        reducePaymentParamsModel: LoanAgreementServicesParams
    )

    /**
     * skipPaymentScreen is config passed alongside the loan and its change params.
     */
    fun showSkipPayment(
        loanContainer: LoanContainer,
        changesParamsModel: LoanAgreementServicesParams,
        skipPaymentScreen: SkipPaymentScreen
    )

    fun close()
}
