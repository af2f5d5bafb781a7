/*
 * Lets the user enter a code word and submit it, then renders whatever state the view model
 * publishes. Both buttons pass the input's current text to saveCodeWord, and which of the two is
 * visible depends on whether the input has focus. State is collected on the view's lifecycle
 * scope. Each state shows the failure dialog when its flag is set and copies errorRes onto the
 * input, clearing the error when errorRes is null.
 */
package ru.ralveno.profile.ui.codeword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ru.ralveno.profile.databinding.FragmentInputCodeWordBinding
import ru.ralveno.profile.ui.codeword.dialogs.ChangeCodeWordFailDialog
import ru.ralveno.profile.ui.email.dialogs.ChangeEmailFailDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setStatusBar
import ru.ralveno.utils.extensions.show

class ChangeCodeWordFragment :
    BaseMvvmFragment<FragmentInputCodeWordBinding>(FragmentInputCodeWordBinding::inflate),
    KoinComponent {

    /**
     * Resolved through Koin and scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    override val viewModel: ChangeCodeWordViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Applied in onResume rather than once, so the light status bar is restored every time the
        // screen returns to the foreground.
        setStatusBar(this, StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed,
        // even if the fragment itself is kept.
        binding.codeInput.editTextFocusState.observe(viewLifecycleOwner) { updateButtons(it.hasFocus) }
        binding.primaryButton.setDebouncedClickListener(block = this::saveFromConfirm)
        binding.secondaryButton.setDebouncedClickListener(block = this::saveFromSave)

        observeData()
    }

    private fun saveFromConfirm() {
        viewModel.saveCodeWord(binding.codeInput.editText.text.toString())
    }

    private fun saveFromSave() {
        viewModel.saveCodeWord(binding.codeInput.editText.text.toString())
    }

    /**
     * Exactly one button is visible at a time: the primary one while the input is focused, the
     * secondary one otherwise.
     */
    private fun updateButtons(hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                binding.secondaryButton.hide()
                binding.primaryButton.show()
            }

            false -> {
                binding.secondaryButton.show()
                binding.primaryButton.hide()
            }
        }
    }

    private fun observeData() {
        // collectLatest cancels handling of an older state once a newer one arrives, and the
        // view-lifecycle scope stops collection when the view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.asStateFlow()
                .collectLatest { state ->
                    if (state.isShowErrorDialog && activity != null) {
                        // The activity check keeps the dialog from being shown while the fragment
                        // is detached; its main button navigates through the view model and its
                        // close action finishes the host activity.
                        ChangeCodeWordFailDialog
                            .create(
                                buttonAction = { viewModel.openDigitalProfile() },
                                closeAction = { finishActivity() },
                            )
                            .show(
                                childFragmentManager,
                                ChangeEmailFailDialog::class.java.simpleName,
                            )
                    }
                    // A null errorRes clears the message, so a later valid submit removes an
                    // earlier validation error.
                    if (state.errorRes != null)
                        binding.codeInput.setError(getString(state.errorRes))
                    else
                        binding.codeInput.setError(null)
                }
        }
    }

    companion object {

        /**
         * Arguments set here are kept by the fragment and restored on recreation.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = ChangeCodeWordFragment().apply {
            arguments = bundle
        }
    }
}
