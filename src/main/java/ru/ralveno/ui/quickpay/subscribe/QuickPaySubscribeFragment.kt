/*
 * Hosts the subscription step. The continue button asks the view model for code settings, and each
 * view state then opens the code dialog, shows an error or navigates on success. The dialog is
 * added as a child fragment under its class simple name, so after recreation it is found by that
 * tag and given a new confirm listener. Entered codes go from the dialog's listener to
 * viewModel.confirmOtp, and the resulting state comes back through the same observer.
 */
package ru.ralveno.ui.quickpay.subscribe

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentQuickPaySubscribeBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.quickpay.otp.QuickPayOtpDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class QuickPaySubscribeFragment : BaseMvvmFragment<FragmentQuickPaySubscribeBinding>(FragmentQuickPaySubscribeBinding::inflate) {

    override val viewModel: QuickPaySubscribeViewModel by viewModel()

    private var otpDialog: QuickPayOtpDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonContinue.setDebouncedClickListener { viewModel.loadOtpSettings() }
        otpDialog = childFragmentManager.findFragmentByTag(QuickPayOtpDialog::class.java.simpleName) as? QuickPayOtpDialog
        otpDialog?.confirmListener = { otp -> viewModel.confirmOtp(otp) }
        // LiveData replays its current value to a new observer. The value present now is
        // remembered so that this replay is skipped if it is the same instance, which keeps a
        // stale SubscribeShowOtp from opening a second dialog after recreation. Only the first
        // delivery is checked.
        val pendingState = viewModel.viewState.value
        var redelivered = pendingState != null
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (redelivered) {
                redelivered = false
                if (state === pendingState) return@observe
            }
            when (state) {
                is SubscribeShowOtp -> showOtpDialog(state.timeout)
                is SubscribeWrongOtp -> showWrongOtpError(state.errorMessage)
                is SubscribeError -> showGenericError()
                is SubscribeOtpLimitError -> showOtpLimitError(state.errorMessage)
                is SubscribeSuccess -> findNavController().navigate(R.id.action_quick_pay_subscribe_success)
            }
        }
    }

    private fun showOtpLimitError(errorMessage: String?) {
        // Dismisses the code dialog before showing the alert; closing the alert leaves this
        // screen.
        otpDialog?.dismissAllowingStateLoss()
        dialogManager.showAlert(
            getString(R.string.error_dialog_title),
            errorMessage ?: getString(R.string.default_error_message), true
        ) { _ ->
            findNavController().popBackStack()
        }
    }

    private fun showOtpDialog(timeout: Int) {
        // Each call replaces the held reference with a new dialog, shown under the tag that
        // onViewCreated looks up.
        otpDialog = QuickPayOtpDialog()
        otpDialog?.apply {
            timeoutSeconds = timeout
            confirmListener = { otp -> viewModel.confirmOtp(otp) }
            show(this@QuickPaySubscribeFragment.childFragmentManager, QuickPayOtpDialog::class.java.simpleName)
        }
    }

    private fun showWrongOtpError(errorMessage: String?) {
        // The code dialog stays open; after the alert closes, the keyboard is requested again and
        // the field is emptied so the user can retry.
        dialogManager.showAlert(
            getString(R.string.error_dialog_title),
            errorMessage ?: getString(R.string.default_error_message), true
        ) { _ ->
            otpDialog?.apply {
                showKeyboardDelayed()
                clearCode()
            }
        }
    }

    private fun showGenericError() {
        // Closing this message finishes the whole activity, not just this screen.
        dialogManager.showTextMessageWithListener(getString(R.string.generic_error_message), false) { _ -> activity?.finish() }
    }
}
