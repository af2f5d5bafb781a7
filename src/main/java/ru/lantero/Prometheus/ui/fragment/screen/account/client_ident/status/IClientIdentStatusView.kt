/*
 * View contract driven by the presenter: the view forwards its action tap through Listener, and
 * the presenter answers by calling the navigation and close methods.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.status

import ru.ralveno.data.models.postbankdbo.model.ident.IdentRequestModel
import ru.ralveno.ui.base.mvp.IView

interface IClientIdentStatusView : IView {
    fun setListener(listener: Listener?)
    fun openChooseMethodScreen()
    fun close()
    fun showFinished()

    interface Listener {
        fun onStatusAction(status: IdentRequestModel.IdentStatus?)
    }
}
