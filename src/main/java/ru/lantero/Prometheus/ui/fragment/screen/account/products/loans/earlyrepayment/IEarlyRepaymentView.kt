/*
 * Describes the contract between the early-repayment presenter and its screen: calls to show
 * contract data, computed figures, progress, errors and the result, and a stream of amount edits
 * coming back from the view. The presenter subscribes to amountChangesObservable twice and gets
 * confirmation through a Listener it sets and later clears.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment

import io.reactivex.Observable
import java.util.Date
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalModel
import ru.ralveno.ui.base.mvp.IView

interface IEarlyRepaymentView : IView {

    interface Listener {
        fun onConfirm()
    }

    /**
     * The presenter reads amount as whole units and multiplies it by 100; when isValid is false,
     * submit stays disabled.
     */
    class AmountChangeEvent(val amount: Int, val isValid: Boolean)

    fun showContractInfo(contractContainer: LoanContainer?, paramsModel: LoanAgreementServicesParams?)

    /**
     * Receives the presenter's amount in hundredths.
     */
    fun setInitialAmount(amount: Int)

    /**
     * Passing null detaches the listener, as the presenter does in onDestroy.
     */
    fun setListener(listener: Listener?)

    fun amountChangesObservable(): Observable<AmountChangeEvent>

    fun setInputEnabled(enabled: Boolean)

    fun showNextPaymentDate(date: Date?)

    fun showRepaymentDetails(currentPaymentDate: Date?,
                             currentMonthlyPayment: MoneyModel?,
                             currentOverpaymentAmount: MoneyModel?,
                             newMonthlyPayment: MoneyModel?,
                             newOverpaymentAmount: MoneyModel?)

    fun setSubmitEnabled(enabled: Boolean)

    fun showProgress(progress: Boolean)

    fun showResult(model: EarlyRepaymentFinalModel)

    fun showNoContract()

    /**
     * The presenter's own paths skip this call when the error is null.
     */
    fun showError(responseError: RequestError?)

    fun showInaccessibilityMessage(paymentAndEndDate: String?)
}
