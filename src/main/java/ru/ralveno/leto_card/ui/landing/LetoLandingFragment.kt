/*
 * Shows the card landing screen, which offers a terms caption and a submit button. On creation it
 * wires the debounced buttons and observes two LiveData streams from the injected view model. Only
 * a CanAssignCard state is drawn. Drawing it reveals the terms block, makes part of the caption a
 * link to the terms, and ties the submit button's enabled flag to the checkbox. Submit asks the
 * view model to assign the card. Close finishes the hosting activity.
 */
package ru.ralveno.leto_card.ui.landing

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.FragmentLetoCardBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class LetoLandingFragment :
    BaseMvvmFragment<FragmentLetoCardBinding>(FragmentLetoCardBinding::inflate) {

    override val viewModel: LetoLandingViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Debounced listeners stop rapid repeated taps from starting several assign requests.
        binding.submitButton.setDebouncedClickListener { onSubmitClicked() }
        binding.closeButton.setDebouncedClickListener { onCloseClicked() }
        observeData()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed, so
        // callbacks never touch a stale binding.
        viewModel.getViewData().observe(viewLifecycleOwner) { this.onStateChanged(it) }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { this.onMessageChanged(it) }
    }

    private fun onMessageChanged(message: String?) {
        showError(message)
    }

    private fun onStateChanged(state: LetoLandingViewState) {
        renderState(state)
    }

    private fun renderState(state: LetoLandingViewState) {
        // Every other state leaves the layout as it is, so the terms stay hidden and the button
        // keeps its initial state.
        when (state) {
            is CanAssignCard -> showTerms(state.checkAssignDvkModel)
            else -> Unit
        }
    }

    private fun showTerms(checkAssign: CheckAssignDvkModel) {
        with(binding.termsLayout) {
            this@with.show()

            // Submit is enabled together with the checkbox below, which starts checked.
            binding.submitButton.isEnabled = true
            val spannable = SpannableString(getString(R.string.leto_landing_terms)).apply {
                // Offsets 26 to 46 mark the linked part of the caption text, and they must fall
                // within that string's length. Tapping the link passes the checked model to
                // openTerms.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            viewModel.openTerms(checkAssign)
                        }
                    },
                    26,
                    46,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.captionText.text = spannable
            // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            binding.captionText.movementMethod = LinkMovementMethod.getInstance()
            binding.captionText.highlightColor =
                ResourcesCompat.getColor(resources, R.color.terms_link_highlight, activity?.theme)

            binding.controlView.isChecked = true
            // From here the button's enabled flag follows the checkbox. Unchecking it blocks
            // submit until it is checked again.
            binding.controlView.setOnCheckedChangeListener(object :
                ControlView.OnCheckedChangeListener {
                override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                    binding.submitButton.isEnabled = isChecked
                }
            })
        }
    }

    private fun showError(message: String?) {

        with(binding.subtitleText) {
            setText(message)
            // A null message hides the subtitle, and any non-null text shows it.
            this@with.setVisible(message != null)
        }
    }

    private fun onSubmitClicked() {
        viewModel.assignCard()
    }

    private fun onCloseClicked() {
        // This finishes the whole hosting activity, not just this fragment.
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): LetoLandingFragment {
            return newInstance(bundle)
        }

        fun newBundle() = Bundle()

        fun newInstance(bundle: Bundle): LetoLandingFragment {
            return LetoLandingFragment().apply { arguments = bundle }
        }
    }
}
