/*
 * Binds a wrap-content bottom sheet to a view model's loading state. After the view is created,
 * onViewCreated subscribes to baseLoadingViewState, and each emission drives the inherited
 * dialogManager when it is non-null: it shows a progress dialog, dismisses it, or replaces it with
 * an error dialog. Subclasses supply the view model, and they may also supply a progress listener
 * or override the subscription.
 */
package ru.ralveno.ui.base.fragment.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.ConfirmActionDialog

abstract class WrapContentBaseMvvmBottomSheetFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : WrapContentBaseBottomSheetDialog<VB>(inflate) {

    /**
     * Null unless a subclass overrides it; it is passed only for Loading, while BlockedLoading
     * calls showProgressDialog without a listener.
     */
    protected open val progressDialogListener: DialogFragmentManager.ProgressDialogListener? = null

    protected abstract val viewModel: BaseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so that viewLifecycleOwner exists; observing with it stops updates once
        // the view is destroyed.
        subscribeLoadingState()
    }

    protected open fun subscribeLoadingState() {
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingViewState.Loading -> {
                    dialogManager?.showProgressDialog(true, progressDialogListener)
                }
                is LoadingViewState.Done -> {
                    dialogManager?.dismissDialog()
                }
                is LoadingViewState.LoadingError,
                LoadingViewState.FatalError -> {
                    // The progress dialog is dismissed before the error dialog is shown.
                    dialogManager?.dismissDialog()
                    // Only LoadingError carries text, so a null message falls back to
                    // default_error_message. For example, LoadingError(null) and FatalError both
                    // show the default text.
                    val message = if (it is LoadingViewState.LoadingError) {
                        it.message ?: getString(R.string.default_error_message)
                    } else {
                        getString(R.string.default_error_message)
                    }
                    val confirmActionDialog = ConfirmActionDialog.create(
                        getString(R.string.error_dialog_title),
                        message,
                        getString(R.string.error_dialog_button)
                    )
                    // Shown on childFragmentManager and tagged with the class's simple name.
                    confirmActionDialog.show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
                }
                LoadingViewState.BlockedLoading -> {
                    dialogManager?.showProgressDialog(false)
                }
            }
        }
    }
}
