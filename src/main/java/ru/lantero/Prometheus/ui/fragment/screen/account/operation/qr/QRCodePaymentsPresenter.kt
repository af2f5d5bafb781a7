/*
 * A presenter that resolves the QR payment service id from the payments config and passes it to
 * the attached view, which opens it. When the config returns nothing, a fixed fallback id is used.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class QRCodePaymentsPresenter : RxPresenter<IQRCodePaymentsView>(), IQRCodePaymentsPresenter, KoinComponent {

    val configRepository: ConfigRepository by inject()

    /**
     * This only delegates to the base attachView and adds no behaviour.
     */
    override fun attachView(view: IQRCodePaymentsView) = super.attachView(view)

    override fun requestPayment() {
        // Falls back to the default QR service when the config has none
        val serviceId = configRepository.getPaymentsConfig()?.getServiceId(Service.QR) ?: "11742"
        // If no view is attached, the resolved id is dropped without any error.
        view?.openServicePayment(serviceId)
    }
}
