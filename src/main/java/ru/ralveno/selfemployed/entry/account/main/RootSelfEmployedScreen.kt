/*
 * Base fragment for the self-employed screens that wraps each subclass's own binding in a shared
 * root layout with a toolbar, a loading frame and a content frame. onCreateView returns the root
 * layout, and subclasses attach their content to secondFrame. onViewCreated sets up the toolbar
 * and then observes the view model's loading state, switching frames and showing progress or error
 * dialogs. It also observes error events and shows them in a dialog. It ends by calling
 * setupContent and then loadContent. The root binding is valid only from onCreateView until
 * onDestroyView.
 */
package ru.ralveno.selfemployed.entry.account.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
abstract class RootSelfEmployedScreen<T : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val titleRes: Int,
    private val subtitleRes: Int = 0
) : BaseMvvmFragment<VB>(inflate) {

    /**
     * Cleared in onDestroyView.
     */
    private var _rootBinding: RootSelfEmployedFragmentBinding? = null

    /**
     * Overwrites the title that onViewCreated set from titleRes.
     */
    fun setScreenTitle(text: String) = rootBinding.toolbarStep.thirdText.run {
        setText(text)
    }

    /**
     * Throws outside the span from onCreateView to onDestroyView.
     */
    val rootBinding
        get() = _rootBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is discarded and the root layout is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState)
        _rootBinding = RootSelfEmployedFragmentBinding.inflate(inflater, container, false)
        return rootBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the root binding so the destroyed view is not kept alive.
        _rootBinding = null
    }

    /**
     * переопределяйте, чтобы установить контент экрана
     */
    protected open fun setupContent() {}

    /**
     * переопределяйте, чтобы подгрузить контент экрана
     */
    protected open fun loadContent() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        coloringStatusBar(view)
        rootBinding.toolbarStep.apply {
            thirdText.setText(titleRes)
            // A subtitleRes of 0 means no subtitle, so the second text stays hidden.
            secondText.isVisible = subtitleRes != 0
            if (subtitleRes != 0) secondText.setText(subtitleRes)
            leftIcon.setDebouncedClickListener {
                // Pops the navigation back stack; if there is nothing to pop, falls back to the
                // activity's back handling.
                if (!findNavController().popBackStack()) requireActivity().onBackPressed()
            }
        }
        viewModel.baseLoadingViewState.observe {

            // Only BlockedLoading shows the progress dialog; every other state dismisses it.
            if (it == LoadingViewState.BlockedLoading) {
                dialogManager.showProgressIfActive(0, false)
            } else {
                dialogManager.dismissDialog()
            }

            // Loading shows only firstFrame and Done shows only secondFrame; BlockedLoading and
            // error states hide both frames.
            rootBinding.firstFrame.isVisible = it == LoadingViewState.Loading
            rootBinding.secondFrame.isVisible = it == LoadingViewState.Done

            when (it) {
                is LoadingViewState.LoadingError -> {
                    // Uses the error's message, or a fixed retry hint when the message is null.
                    val dialogItem = DialogItem(
                        "Запрос обрабатывается",
                        it.message
                            ?: "Попробуйте повторить операцию.",
                        button = R.string.dialog_accept,
                        state = DialogItem.State.WAITING
                    )
                    CustomDialogEnd.show(parentFragmentManager, dialogItem)
                }
                is LoadingViewState.FatalError -> {
                    // Fatal errors always show fixed text, whatever the error says.
                    val dialogItem = DialogItem(
                        "Внимание",
                        "Возникла ошибка, попробуйте повторить операцию позднее.",
                        button = R.string.dialog_accept,
                        state = DialogItem.State.FAILURE
                    )
                    CustomDialogEnd.show(parentFragmentManager, dialogItem)
                }
                else -> Unit
            }
        }


        (viewModel as? BaseSelfEmployedViewModel)?.let { model ->
            model.errors.observe { error ->
                val title = error?.title ?: "Ошибка"
                val text = error?.message ?: ""
                val state = error?.status ?: DialogItem.State.FAILURE
                val show = error?.backToHome ?: false
                // When backToHome is true, the dialog returns to registrationFragment and cannot
                // be cancelled; otherwise the return id is 0 and the dialog is cancelable. A null
                // error is shown as a cancelable failure dialog with an empty description.
                val theme = if (show) R.id.registrationFragment else 0


                CustomDialogEnd.show(
                    parentFragmentManager,
                    DialogItem(
                        title = title,
                        description = text,
                        button = R.string.dialog_accept,
                        state = state,
                        returnIdRes = theme,
                        cancelable = !show

                    )
                )
            }
        }
        // Content is set up before it is loaded, so views such as adapters exist when data
        // arrives.
        setupContent()
        loadContent()
    }
}
