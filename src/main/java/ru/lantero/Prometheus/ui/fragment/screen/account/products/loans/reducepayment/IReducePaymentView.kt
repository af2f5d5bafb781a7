/*
 * Declares the screen contract for reducing a loan payment: the presenter drives loan details,
 * progress, errors, content hiding and the final result screen through it, and user confirmation
 * returns through the registered Listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.ui.base.mvp.IView

interface IReducePaymentView : IView {
    interface Listener {
        fun onConfirm()
    }

    fun setListener(listener: Listener?)

    fun showLoanInfo(contractContainer: LoanContainer?, paramsModel: LoanAgreementServicesParams?)
    fun hideContent()
    fun showError(responseError: RequestError)
    fun showProgress(show: Boolean)
    fun showFinalScreen(finalScreenState: FinalScreenState)
}
