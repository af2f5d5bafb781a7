/*
 * Defines the calls the presenter makes on the screen: showing the service model, closing, and the
 * three activation-result states.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.activate

import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.ui.base.mvp.IView

interface UnderControlActivateView : IView {

    fun showServiceModel(model: UnderControlPackServiceModel)
    fun close()

    fun showActivationSuccess()
    fun showGeneralError()
    fun showError(errorText: String?)

}
