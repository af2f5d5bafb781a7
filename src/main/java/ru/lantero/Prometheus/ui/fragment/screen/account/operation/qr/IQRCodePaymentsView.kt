/*
 * View contract for the QR payments screen, which its presenter calls to open a payment service.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr

import ru.ralveno.ui.base.mvp.IView

interface IQRCodePaymentsView : IView {

    fun openServicePayment(serviceId: String?)
}
