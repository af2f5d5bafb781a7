/*
 * Final quick pay screen showing a success icon, a message and one enabled action button. Both the
 * action button and the back press finish the hosting activity instead of returning to an earlier
 * fragment.
 */
package ru.ralveno.ui.quickpay.finishscreen

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentQuickPayFinalScreenBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.quickpay.info.QuickPayInfoViewModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FinishScreenFragment :
    BaseMvvmFragment<FragmentQuickPayFinalScreenBinding>(FragmentQuickPayFinalScreenBinding::inflate) {

    override val viewModel: QuickPayInfoViewModel by viewModel()

    /**
     * Message, close icon and button setup are reapplied on every resume. The close icon is also
     * set in onViewCreated, here as a drawable.
     */
    override fun onResume() {
        super.onResume()

        binding.apply {
            messageText.setText(R.string.M)
            closeIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.i))
            buttonAction.setText(R.string.r)
            buttonAction.isEnabled = true
            buttonAction.setDebouncedClickListener(block = ::finishOnActionClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeIcon.setImageResource(R.drawable.i)
            successIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.l))
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. While it is active, it replaces the default back navigation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = ::finishOnBackPressed)
    }

    private fun finishOnActionClick() {
        activity?.finish()
    }

    private fun finishOnBackPressed(callback: OnBackPressedCallback) {
        activity?.finish()
    }

    companion object
}
