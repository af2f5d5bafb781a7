/*
 * The view contract: the presenter installs a Listener to receive tab and close events, then
 * drives navigation through three commands.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method

import ru.ralveno.ui.base.mvp.IView

interface IClientIdentChooseView : IView {
    interface Listener {
        /**
         * selectedTab is a tab position; the presenter treats 0 as one case and every other value
         * as the other.
         */
        fun onMethodSelected(selectedTab: Int)
        fun onCloseRequested()
    }
    fun setListener(listener: Listener?)
    fun openClientCenterMap()
    fun openIdentForm()
    fun close()
}
