/*
 * Places a deregistration step screen inside a shared layout with a toolbar, a loading frame and a
 * content frame. onCreateView inflates the shared layout. onViewCreated puts the subclass's own
 * binding into the content frame, sets up the toolbar, subscribes to loading and error streams,
 * and then calls the two subclass hooks. The loading state decides which frame is visible and
 * which dialog is shown. View-model errors become failure dialogs.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.CustomDialogEnd
import ru.ralveno.selfemployed.DialogItem
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.RootSelfEmployedFragmentBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.extensions.setDebouncedClickListener
abstract class RootDeregisterScreen<T : BaseViewModel, VB : ViewBinding>(
    private val customLayout: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    @StringRes private val titleRes: Int,
    @StringRes private val subtitleRes: Int = 0
) : BaseMvvmFragment<VB>(customLayout) {

    private var _binding: RootSelfEmployedFragmentBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, because the shared binding only
     * exists between the two.
     */
    protected fun requireBinding(): RootSelfEmployedFragmentBinding = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class still runs its own view creation, but the view it returns is dropped and
        // the shared layout's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RootSelfEmployedFragmentBinding.inflate(inflater, container, false)
        // Returns the root of the shared frame's binding
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the shared layout is not held past the view's lifetime; from here
        // on requireBinding fails.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen's own binding, whose views the subclass fills and listens on, goes into the frame.
        requireBinding().secondFrame.addView(binding.root)

        coloringStatusBar(view)

        requireBinding().toolbarStep.apply {
            thirdText.setText(titleRes)
            secondText.isVisible = subtitleRes != 0
            if (subtitleRes != 0) {
                secondText.setText(subtitleRes)
            }
            leftIcon.setDebouncedClickListener {
                handleCloseClick()
            }
        }

        viewModel.baseLoadingViewState.observe {
            handleLoadingState(it)
        }
        (viewModel as? BaseSelfEmployedViewModel)?.let {
            it.errors.observe {
                showError(it)
            }
        }

        // The hooks run last, once the frame holds the content and the observers are attached;
        // content setup comes before listener setup.
        onContentReady()
        onSetupListeners()
    }

    protected open fun onContentReady() {
        //no-op
    }

    protected open fun onSetupListeners() {
        //no-op
    }

    private fun handleCloseClick() {
        // popBackStack returns false when there is nothing to pop; the close icon then falls back
        // to the activity's back handling.
        val isPopped = findNavController().popBackStack()
        if (!isPopped) {
            requireActivity().onBackPressed()
        }
    }

    private fun handleLoadingState(newState: LoadingViewState) {
        // Only BlockedLoading shows the progress dialog; every other state, errors included,
        // dismisses the current dialog.
        if (newState == LoadingViewState.BlockedLoading) {
            dialogManager.showProgressDialog(false)
        } else {
            dialogManager.dismissDialog()
        }
        // Loading shows only the first frame and Done only the second; BlockedLoading and both
        // error states hide both frames.
        requireBinding().firstFrame.isVisible = newState == LoadingViewState.Loading
        requireBinding().secondFrame.isVisible = newState == LoadingViewState.Done
        when(newState) {
            is LoadingViewState.LoadingError -> {
                // A loading error becomes a cancelable waiting dialog with the state's message, or
                // a fixed retry hint when the message is null.
                CustomDialogEnd.show(
                    parentFragmentManager,
                    DialogItem(
                        title = "Запрос обрабатывается",
                        description = newState.message ?: "Попробуйте повторить операцию.",
                        button = R.string.dialog_cancel,
                        state = DialogItem.State.WAITING,
                        cancelable = true
                    )
                )
            }
            LoadingViewState.BlockedLoading -> { /* no-op */ }
            LoadingViewState.Done -> { /* no-op */ }
            is LoadingViewState.FatalError -> { /* no-op */ }
            LoadingViewState.Loading -> { /* no-op */ }
        }
    }

    private fun showError(error: BaseSelfEmployedViewModel.SelfEmployedError?) {
        // A null error still shows a dialog, with a fixed title and empty text. If backToHome is
        // true, the dialog returns to the home destination and cannot be cancelled; otherwise the
        // return id is 0 and it is cancelable.
        CustomDialogEnd.show(
            parentFragmentManager,
            DialogItem(
                title = error?.title ?: "Ошибка",
                description = error?.message ?: "",
                button = R.string.dialog_cancel,
                state = DialogItem.State.FAILURE,
                returnIdRes = if (error?.backToHome == true) R.id.home_destination else 0,
                cancelable = error?.backToHome != true
            )
        )
    }
}
