/*
 * Base for dialog fragments backed by a BaseViewModel. It inflates a view binding, and once the
 * view exists it observes the view model's loading state. Each state goes to the activity-level
 * dialog manager, which shows a progress dialog while loading and an error dialog on failure. The
 * dialog manager is created in onCreate, so it is set before the view is built and the
 * subscription starts.
 */
package ru.ralveno.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.ConfirmActionDialog

abstract class BaseMvvmDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    protected var dialogManager: DialogFragmentManager? = null
        private set

    protected abstract val viewModel: BaseViewModel

    private val logger: IAppLogger by inject()

    private var progressListener: DialogFragmentManager.ProgressDialogListener? = null

    /**
     * Open so subclasses can supply a listener for the progress dialog; by default it returns
     * progressListener.
     */
    protected open val progressDialogListener: DialogFragmentManager.ProgressDialogListener?
        get() = progressListener

    protected val binding: VB
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created per fragment instance from the host activity; the property is nullable, so every
        // use below goes through a safe call.
        dialogManager = DialogFragmentManager.create(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLoadingState()
    }

    private fun handleLoadingState(state: LoadingViewState) {
        // Both loading kinds show the same progress dialog, and each terminal state dismisses it
        // first, so the progress dialog is closed before any error dialog appears.
        when (state) {
            is LoadingViewState.BlockedLoading,
            is LoadingViewState.Loading -> dialogManager?.showProgressDialog(
                true,
                progressDialogListener
            )
            is LoadingViewState.Done -> dialogManager?.dismissDialog()
            is LoadingViewState.LoadingError -> {
                dialogManager?.dismissDialog()

                // Shown through childFragmentManager, so it belongs to this dialog; the message
                // from the state is used when present, otherwise a default text.
                ConfirmActionDialog.create(
                    getString(R.string.error_dialog_title),
                    state.message ?: getString(R.string.error_dialog_default_message),
                    getString(R.string.error_dialog_button)
                ).show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
            }
            is LoadingViewState.FatalError -> {
                dialogManager?.dismissDialog()
                // Unlike LoadingError, the fatal case always uses the default message text.
                ConfirmActionDialog.create(
                    getString(R.string.error_dialog_title),
                    getString(R.string.error_dialog_default_message),
                    getString(R.string.error_dialog_button)
                ).show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
            }
        }
    }

    protected open fun subscribeLoadingState() {
        // Bound to viewLifecycleOwner, so the observer is removed at onDestroyView and added again
        // when the view is recreated; an override that skips super loses this handling.
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) {
            handleLoadingState(it)
        }
    }
}
