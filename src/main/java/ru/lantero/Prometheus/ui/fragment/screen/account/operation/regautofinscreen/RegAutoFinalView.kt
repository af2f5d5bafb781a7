/*
 * Screen contract that receives the registered auto-payment to display when its presenter
 * attaches.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regautofinscreen

import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPayment
import ru.ralveno.ui.base.mvp.IView

interface RegAutoFinalView : IView {
    fun showPayment(model: AutoRegPayment)
}
