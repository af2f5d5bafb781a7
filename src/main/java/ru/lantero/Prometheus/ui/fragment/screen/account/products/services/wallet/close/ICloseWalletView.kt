/*
 * Lists what the presenter may ask of the close-wallet screen: rendering state, navigating,
 * showing errors and files, and finishing. User actions flow back through the nested Listener,
 * which the presenter registers with setListener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.wallet.close

import android.content.Context
import android.net.Uri
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvp.IView

interface ICloseWalletView : IView {
    fun fetchDialogManager(): DialogFragmentManager?

    fun openP2pTransfer(contractId: String?, amount: Double)

    fun setListener(listener: Listener?)

    fun isTermsChecked(): Boolean

    /**
     * Accepts null, which hides most optional sections and disables the confirm button.
     */
    fun renderState(walletState: WalletState?)

    /**
     * Ends the screen, which the fragment does by finishing its host activity.
     */
    fun close()

    fun openBrowser(url: String?, name: String?)

    fun showError(error: RequestError?)

    fun openServiceWeb(contractId: String?)

    fun handleFileUri(uri: Uri)

    fun provideContext(): Context?

    interface Listener {
        // Fired on every checkbox change, while isTermsChecked gives the current value on demand.
        fun onCheckboxChanged(isCheckboxEnabled: Boolean)
        fun onFirstMenuItemClick()
        fun onConfirmClick()
        fun onActionClick()
        // The fragment calls this only on success, passing the OTP request id as code.
        fun onOtpResult(isSuccess: Boolean, code: Int)
    }
}
