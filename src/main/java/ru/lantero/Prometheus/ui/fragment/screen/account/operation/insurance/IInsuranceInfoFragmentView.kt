/*
 * Contract between the insurance info dialog and its view: the view shows one insurance item and
 * reports close taps to a listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.insurance

import ru.lantero.Prometheus.ui.IView
import ru.ralveno.data.models.product.Insurance

interface IInsuranceInfoFragmentView : IView {

    interface Listener {
        fun onCloseClick()
    }

    fun showInsurance(insuranceItem: Insurance.InsuranceItem?)

    fun setListener(listener: Listener?)
}
