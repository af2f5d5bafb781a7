/*
 * Presenter contract for the QR payments screen, which the view calls to start a payment.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr

import ru.ralveno.ui.base.mvp.IPresenter

interface IQRCodePaymentsPresenter: IPresenter<IQRCodePaymentsView> {
    fun requestPayment()
}
