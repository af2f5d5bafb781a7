/*
 * Turns the view's listener events into view commands. A confirmed tab index of 0 opens the
 * client-center map, any other index opens the form, and a close request closes the view. The
 * listener is installed on attach and removed on detach.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method

import ru.ralveno.ui.base.mvp.RxPresenter

class ClientIdentChoosePresenter :
    RxPresenter<IClientIdentChooseView>(),
    IClientIdentChoosePresenter {

    /**
     * Inner, so it reads the presenter's current view; the null-safe calls make events with no
     * view attached do nothing.
     */
    private inner class ViewListener : IClientIdentChooseView.Listener {
        override fun onMethodSelected(selectedTab: Int) {
            if (selectedTab == 0) {
                view?.openClientCenterMap()
            } else {
                view?.openIdentForm()
            }
        }

        override fun onCloseRequested() {
            view?.close()
        }
    }

    override fun attachView(view: IClientIdentChooseView) {
        super.attachView(view)
        view.setListener(ViewListener())
    }

    override fun detachView() {
        // Runs before super.detachView, so the listener is cleared on the view that is being
        // detached.
        view?.setListener(null)
        super.detachView()
    }
    
}
