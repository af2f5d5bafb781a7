/*
 * Connects the status view to its routing. attachView installs a listener on the view, and
 * detachView removes it before detaching, so later taps reach no presenter. On a tap, FINISHED
 * calls showFinished and any other status opens the method-choice screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.status

import ru.ralveno.data.models.postbankdbo.model.ident.IdentRequestModel
import ru.ralveno.ui.base.mvp.RxPresenter

class ClientIdentStatusPresenter : RxPresenter<IClientIdentStatusView>(), IClientIdentStatusPresenter {
    override fun attachView(view: IClientIdentStatusView) {
        super.attachView(view)
        view.setListener(ViewListener())
    }

    override fun detachView() {
        getAttachedView()?.setListener(null)
        super.detachView()
    }

    private inner class ViewListener: IClientIdentStatusView.Listener {
        override fun onStatusAction(status: IdentRequestModel.IdentStatus?) {
            if (status == IdentRequestModel.IdentStatus.FINISHED) {
                getAttachedView()?.showFinished()
            } else {
                getAttachedView()?.openChooseMethodScreen()
            }
            // Runs after either branch, so the host activity also closes right after it starts the
            // method-choice screen.
            getAttachedView()?.close()
        }
    }
}
