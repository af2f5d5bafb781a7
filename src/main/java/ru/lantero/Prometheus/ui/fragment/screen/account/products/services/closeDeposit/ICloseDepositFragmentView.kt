/*
 * Contract between the close screen's view and its presenter: the presenter pushes data with
 * showCloseDeposit and registers a Listener, which receives confirm and agreement-link clicks.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import ru.lantero.Prometheus.ui.IView
import ru.ralveno.data.models.deposit.CloseDepositParamsModel

interface ICloseDepositFragmentView : IView {
    interface Listener {
        fun onConfirm()

        fun onAgreementClick()
    }

    fun showCloseDeposit(
        checkResult: CloseDepositParamsModel?,
        displayName: String?,
        isTypeContract: Boolean,
        closingDate: String?,
        isGoal: Boolean,
        imageName: String?
    )

    fun setListener(listener: Listener?)
}
