/*
 * Turns a bind result into display calls on the final screen: it picks the status icon from the
 * state, passes the texts through and sets a fixed button label.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.finalscreen

import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BindState
import ru.ralveno.ui.base.mvp.RxPresenter

class ChildBindingFinalScreenPresenter : RxPresenter<ChildBindingFinalScreenView>() {

    companion object {
        private val TAG = ChildBindingFinalScreenPresenter::class.java.simpleName
    }

    fun showBindResult(bindState: BindState, title: String?, message: String?) {
        // Without an attached view, nothing happens.
        view?.apply {
            // ISSUED and WAIT both count as success, so WAIT gets the green check, and every other
            // state gets the yellow icon.
            setStatusIcon((bindState == BindState.ISSUED || bindState == BindState.WAIT))
            showMessages(title, message)
            // The same title is also passed to showMessages, so it appears both in the subtitle
            // and in the action bar.
            setTitle(title)
            setButtonText("Завершить")
        }
    }
}
