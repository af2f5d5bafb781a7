/*
 * Presenter contract for the close-wallet screen: starting work after view setup and logging taps.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.wallet.close

import ru.ralveno.ui.base.mvp.IPresenter

interface ICloseWalletPresenter : IPresenter<ICloseWalletView> {
    /**
     * Called from onViewCreated after the click listeners are wired.
     */
    fun attachView()

    /**
     * Receives an element id such as "btnBack", which onBackPressed sends.
     */
    fun logButtonTap(elementId: String)
}
