/*
 * Adds view-model loading feedback to the wrap-content bottom sheet. Once the view is created, it
 * observes the view model's baseLoadingViewState with the view lifecycle owner, so updates stop
 * when the view is destroyed. Loading shows a progress dialog through dialogManager, Done
 * dismisses it, and LoadingError dismisses it and opens a confirmation dialog with the error text.
 * Subclasses supply the view model and may supply a listener for the progress dialog.
 */
package ru.ralveno.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import ru.ralveno.coreui.R
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.ConfirmActionDialog

abstract class WrapContentBaseMvvmBottomSheetDialog<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    WrapContentBaseBottomSheetDialog<VB>(inflate) {

    protected abstract val viewModel: BaseViewModel

    /**
     * Null by default, and passed to showProgressDialog as it stands.
     */
    protected open val progressDialogListener: DialogFragmentManager.ProgressDialogListener? = null

    private fun handleLoadingState(dialog: WrapContentBaseMvvmBottomSheetDialog<*>, state: LoadingViewState) {
        when (state) {
            is LoadingViewState.Loading -> dialog.dialogManager?.showProgressDialog(true, dialog.progressDialogListener)
            is LoadingViewState.Done -> dialog.dialogManager?.dismissDialog()
            is LoadingViewState.LoadingError -> {
                dialog.dialogManager?.dismissDialog()
                // A null message falls back to the default error string from resources.
                val message = state.message ?: dialog.getString(R.string.error_default_message)
                val confirmDialog = ConfirmActionDialog.create(
                    textTopic = dialog.getString(R.string.error_dialog_title),
                    messageText = message,
                    buttonOkText = dialog.getString(R.string.error_dialog_button)
                )
                // Shown through the child fragment manager, so the error dialog is owned by this
                // bottom sheet.
                confirmDialog.show(dialog.childFragmentManager, ConfirmActionDialog::class.java.simpleName)
            }
            else -> return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLoadingState()
    }

    protected open fun subscribeLoadingState() {
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) { state ->
            handleLoadingState(this, state)
        }
    }
}
