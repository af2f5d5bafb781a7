/*
 * Full-screen bottom sheet that shows its view model's loading state as dialogs. After the view is
 * created it observes baseLoadingViewState on the view lifecycle. It shows a progress dialog while
 * loading, dismisses it when done, and replaces it with an error dialog on failure.
 */
package ru.ralveno.ui.base.fragment.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.dialog.FullScreenBaseBottomSheetDialog
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.ConfirmActionDialog

abstract class FullScreenBaseMvvmBottomSheetFragment<VB : ViewBinding>(
    private val inflate100: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : FullScreenBaseBottomSheetDialog<VB>(inflate100) {

    protected abstract val viewModel: BaseViewModel

    private var progressListener: DialogFragmentManager.ProgressDialogListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLoadingState()
    }

    /**
     * Open so subclasses can change the subscription; an override that skips super shows no
     * loading dialogs at all.
     */
    protected open fun subscribeLoadingState() {
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner, ::handleLoadingState)
    }

    /**
     * Loading passes the listener from getProgressListener, while BlockedLoading passes none.
     * FatalError carries no message, so the default error text is used.
     */
    private fun handleLoadingState(state: LoadingViewState) = when (state) {
        is LoadingViewState.Loading -> dialogManager?.showProgressDialog(true, getProgressListener())
        is LoadingViewState.Done -> dialogManager?.dismissDialog()
        is LoadingViewState.LoadingError -> showErrorDialog(state.message)
        LoadingViewState.FatalError -> showErrorDialog(null)
        LoadingViewState.BlockedLoading -> dialogManager?.showProgressDialog(false)
    }

    private fun showErrorDialog(message: String?) {
        // Closes any open progress dialog first, so it does not stay up behind the error dialog
        // shown in childFragmentManager.
        dialogManager?.dismissDialog()
        ConfirmActionDialog.create(
            textTopic = getString(R.string.error_title),
            messageText = message ?: getString(R.string.error_default_message),
            buttonOkText = getString(R.string.error_button)
        ).show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
    }

    /**
     * Override to supply a listener for the progress dialog shown on Loading.
     */
    protected open fun getProgressListener() = progressListener

}
