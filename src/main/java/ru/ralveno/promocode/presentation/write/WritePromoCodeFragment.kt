/*
 * Shows the promo-code input and keeps it in step with the view model's state. Typing goes to
 * onCodeChanged, and the debounced send button calls applyPromoCode. Each emitted state first
 * passes through bindState, which resets the shared views, and then through the one show method
 * for its kind. Because bindState always runs first, each show method only sets what differs for
 * its state, such as the icon, the error text or whether the button is enabled.
 */
package ru.ralveno.promocode.presentation.write

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.promocode.R
import ru.ralveno.promocode.databinding.PromocodeFragmentWriteBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.extensions.ViewUtil

/** Компонент «Ввод промокода». */
class WritePromoCodeFragment :
    BaseMvvmFragment<PromocodeFragmentWriteBinding>(PromocodeFragmentWriteBinding::inflate) {

    override val viewModel by viewModel<WritePromoCodeViewModel>()

    /**
     * Writes the key into the view model's SavedStateHandle under
     * WritePromoCodeViewModel.productKey, where the view model can read it.
     */
    fun setProductKey(productKey: String) {
        viewModel.savedStateHandle[WritePromoCodeViewModel.productKey] = productKey
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSendButton()
        setupInput()
        observeState()
    }

    private fun setupSendButton() {
        // The debounce stops a burst of taps from sending the same code several times.
        ViewUtil.setOnDebouncedClickListener(binding.submitButton) {
            viewModel.applyPromoCode()
        }
    }

    private fun setupInput() {
        binding.inputField.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Each edit reaches the view model, and its next state decides whether sending is
                // enabled.
                viewModel.onCodeChanged(s.toString())
            }
        })
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            bindState(binding, state)

            when (val currentState = state.state) {
                WritePromoCodeViewState.State.ReadyWrite -> showReadyWrite(binding)
                WritePromoCodeViewState.State.ReadySend -> showReadySend(binding)
                WritePromoCodeViewState.State.Checking -> showChecking(binding)
                WritePromoCodeViewState.State.NoAvailable -> showNoAvailable(binding)
                WritePromoCodeViewState.State.Applied -> showApplied(binding)
                is WritePromoCodeViewState.State.Error -> showError(binding, currentState.message)
            }
        }
    }

    private fun bindState(binding: PromocodeFragmentWriteBinding, state: WritePromoCodeViewState) {
        // messageText is hidden for every state, and only showApplied shows it again.
        ViewUtil.gone(binding.messageText)
        // The whole container is hidden when promo codes are not available
        (view?.parent as? FragmentContainerView)
            ?.isVisible = state.state !is WritePromoCodeViewState.State.NoAvailable

        // The text is rewritten only when it differs, because setting it would fire the text
        // watcher and call onCodeChanged again.
        if (binding.inputField.editText.text?.toString() != state.promoCode) {
            binding.inputField.setText(state.promoCode)
        }

        binding.progressBar.isVisible = state.state == WritePromoCodeViewState.State.Checking
        binding.submitButton.setImageResource(R.drawable.ic_promo_code_send)
        // The button is marked selected while a check runs and after a code is applied.
        binding.submitButton.isSelected = state.state == WritePromoCodeViewState.State.Checking ||
                state.state == WritePromoCodeViewState.State.Applied
    }

    private fun showReadyWrite(binding: PromocodeFragmentWriteBinding) {
        ViewUtil.visible(binding.contentLayout)
        binding.submitButton.isEnabled = false
        binding.inputField.setError(null)
    }

    private fun showReadySend(binding: PromocodeFragmentWriteBinding) {
        ViewUtil.visible(binding.contentLayout)
        binding.submitButton.isEnabled = true
        binding.inputField.setError(null)
    }

    private fun showChecking(binding: PromocodeFragmentWriteBinding) {
        ViewUtil.visible(binding.contentLayout)
        binding.submitButton.isEnabled = false
        binding.inputField.setError(null)
        // Removes the send icon that bindState just set, so only the progress bar shows.
        binding.submitButton.setImageDrawable(null)
    }

    private fun showNoAvailable(binding: PromocodeFragmentWriteBinding) {
        ViewUtil.gone(binding.contentLayout)
    }

    private fun showApplied(binding: PromocodeFragmentWriteBinding) {
        ViewUtil.visible(binding.contentLayout)
        binding.submitButton.isEnabled = false
        binding.inputField.setError(null)
        // Nothing in this fragment turns input back on, so it stays locked once a code is applied.
        binding.inputField.isEnabled = false
        ViewUtil.visible(binding.messageText)
        // Replaces the send icon set in bindState with the applied icon.
        binding.submitButton.setImageResource(R.drawable.ic_promo_code_applied)
    }

    private fun showError(binding: PromocodeFragmentWriteBinding, message: String?) {
        ViewUtil.visible(binding.contentLayout)
        binding.submitButton.isEnabled = false
        // A null message clears the error, the same way the other states clear it.
        binding.inputField.setError(message)
    }

    companion object {
        /**
         * Builds the fragment with the given bundle as its arguments, and a null bundle leaves the
         * arguments null.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): WritePromoCodeFragment = WritePromoCodeFragment().apply { arguments = bundle }
    }
}
