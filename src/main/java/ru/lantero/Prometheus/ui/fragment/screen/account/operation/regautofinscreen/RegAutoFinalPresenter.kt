/*
 * Presenter for the final screen of an auto-payment registration. Each time a view attaches it
 * passes that view the AutoRegPayment given at construction, and back navigation closes the whole
 * routing flow.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regautofinscreen

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPayment
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing

class RegAutoFinalPresenter(
    private val model: AutoRegPayment,
) : RxPresenter<RegAutoFinalView>(), KoinComponent {

    /**
     * Koin's inject is lazy, so Routing is resolved on first access, not at construction.
     */
    private val routingDelegate by inject<Routing>()
    private val routing: Routing
        get() = routingDelegate

    fun navigateBack() {
        routing.closeFlow()
    }

    override fun attachView(view: RegAutoFinalView) {
        super.attachView(view)
        view.showPayment(model)
    }
}
