/*
 * View contract that shows status text, closes itself and reports close taps to a registered
 * listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.noCardIssued

import ru.ralveno.ui.base.mvp.IView

interface INoCardIssuedView : IView {
    fun setStatusText(text: String)
    fun setCloseListener(listener: Listener)

    fun closeScreen()

    interface Listener {
        fun onCloseClick(isBottomBtn: Boolean)
    }
}
