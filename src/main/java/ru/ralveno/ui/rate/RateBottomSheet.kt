/*
 * Bottom sheet that asks the user to rate the app and routes them based on the score. High scores
 * open the store and close the sheet. Low scores ask the view model to show a feedback form.
 * Submitting that form goes back through the view model, whose states open an email composer and
 * then a thank-you message. All visual changes come from the LiveData observer, which switches
 * between three view groups: rating, negative feedback and status.
 */
package ru.ralveno.ui.rate

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.RateBottomSheetBinding
import ru.lantero.Prometheus.util.EmailIntentBuilder
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.PbRatingBar
import ru.ralveno.utils.IntentUtils
import ru.ralveno.utils.app.BaseApp
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

class RateBottomSheet: BaseBottomSheetDialogFragment<RateBottomSheetBinding>(
    RateBottomSheetBinding::inflate
) {

    private val viewModel: RateViewModel by viewModel()
    private val routing by inject<Routing>()

    companion object {
        fun newInstance() = RateBottomSheet()
    }

    override fun getTheme() = R.style.StyleBottomSheetDialogScannerActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ratingBar.rateChangeListener = object : PbRatingBar.RateChangeListener {
            override fun onChange(fromUser: Boolean, value: Int) {
                // Only user-driven changes act, so setting the rating from code never navigates;
                // for example, 4 opens the store while 3 shows the feedback form.
                if (fromUser) {
                    // Ratings above 3 lead to the store, lower ones ask for feedback
                    if (value > 3) {
                        openRuStoreAndDismiss()
                    } else {
                        viewModel.requestNegativeFeedback()
                    }
                }
            }
        }

        binding.submitButton.setOnClickListener {
            ViewUtils.hideKeyboard(it.context, binding.feedbackInput.windowToken)
            // The view model emits the email state and then the status state, so one tap both
            // opens the composer and swaps in the thank-you group.
            viewModel.submitFeedback()
        }

        binding.feedbackInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or empty text disables the button, and any character enables it.
                binding.submitButton.isEnabled = !s.isNullOrEmpty()
            }

        })

        binding.btnClose.setDebouncedClickListener {
            dialog?.dismiss()
        }
        // The rating group is shown first as the default. The observer is attached after it, so a
        // state the LiveData already holds, redelivered to the new observer, overrides this
        // default.
        showRatingGroup()
        observeData()

    }

    private fun sendFeedbackEmail(accountId: String) {
        // The body is the typed feedback, then a blank line, then version info and the account id.
        val feedback =
            "${binding.feedbackInput.text}" + "\n\n${BaseApp.getVersionInfo()} UserId: ${accountId}"
        // The subject is the rate_email_theme string formatted with the account id.
        val versionName = getString(R.string.rate_email_theme, accountId)

        val intent = EmailIntentBuilder.from(requireContext())
            .to("feedback@mail.example")
            .subject(versionName)
            .body(feedback)
            .build()

        try {
            // A chooser is started only when some app can handle the intent; otherwise a toast is
            // shown. Any exception thrown here shows the same toast.
            if (IntentUtils.canResolveIntent(requireContext(), intent)) {
                startActivity(Intent.createChooser(intent, getString(R.string.send_email_title)))
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.no_email_clients),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (exception: Exception) {
            Toast.makeText(
                activity,
                getString(R.string.no_email_clients),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is never touched without a view.
        viewModel.getState().observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is RateViewState.OpenEmailFeedback -> sendFeedbackEmail(viewState.accountId)
                RateViewState.OpenRuStore -> openRuStoreAndDismiss()
                RateViewState.ShowNegativeFeedback -> showNegativeFeedback()
                RateViewState.ShowNegativeFeedbackStatus -> showFeedbackStatus()
            }
        }
    }

    private fun openRuStoreAndDismiss() {
        routing.openRuStore()
        // Allowing state loss lets the dismiss go through even if the fragment state was already
        // saved while the store opened.
        dismissAllowingStateLoss()
    }

    /**
     * Each show method makes exactly one of the three groups visible and hides the other two.
     */
    private fun showNegativeFeedback() {
        binding.ratingGroup.hide()
        binding.feedbackStatusGroup.hide()
        binding.negativeFeedbackGroup.show()
    }

    private fun showFeedbackStatus() {
        binding.messageText.text = getString(R.string.rate_dialog_thank_you)
        binding.ratingGroup.hide()
        binding.negativeFeedbackGroup.hide()
        binding.feedbackStatusGroup.show()
    }

    private fun showRatingGroup() {
        binding.ratingGroup.show()
        binding.negativeFeedbackGroup.hide()
        binding.feedbackStatusGroup.hide()
    }
}
