/*
 * Shows the last step of the pension transfer flow: it styles the heading and second text, hides
 * the back and next buttons, and closes the host activity when finish is tapped. A tap goes to the
 * view model's closeScreen, which posts the Close route state. The fragment observes that state
 * for the view's lifetime and calls finish on its activity. The companion builds instances with
 * the given bundle set as arguments.
 */
package ru.ralveno.ui.pensiontransfer.finish

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.PrometheusFragmentPensionfinishBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMvvmMultiStepFragment
import ru.ralveno.ui.pensiontransfer.finish.models.PensionFinishRouteState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.applyTextAppearance
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PensionFinishFragment :
    BaseMvvmMultiStepFragment<PrometheusFragmentPensionfinishBinding>(PrometheusFragmentPensionfinishBinding::inflate) {

    override val viewModel: PensionFinishViewModel by viewModel()

    private val routing: Routing by inject()

    override fun isBackButtonVisible(): Boolean =
        false

    override fun isNextButtonVisible(): Boolean =
        false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the hidden back-button state to the host right away; the safe call skips this
        // when getMultiStepActivity returns null.
        getMultiStepActivity()?.setBackButtonVisible(isBackButtonVisible())
        bindViews()
        observeRouteState()
    }

    /**
     * with(binding) makes the binding the receiver, so the views are reached by name; the two
     * styled texts get their appearance from applyTextAppearance with the given style and number.
     */
    private fun bindViews() = with(binding) {
        heading.text = getString(R.string.pensionsFinishHeading).applyTextAppearance(
            requireContext(),
            androidx.transition.R.style.TextAppearance_Compat_Notification_Title,
            181
        )
        secondText.text = getString(R.string.pensionsFinishSecondText).applyTextAppearance(
            requireContext(),
            androidx.transition.R.style.TextAppearance_Compat_Notification_Title,
            62
        )
        firstText.text = getString(R.string.pensionsFinishFirstText)
        // Taps go through setDebouncedClickListener, and each tap it lets through asks the view
        // model to close.
        finishButton.setDebouncedClickListener {
            viewModel.closeScreen()
        }
    }

    private fun observeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // The safe call skips finish when the fragment has no activity.
                PensionFinishRouteState.Close -> activity?.finish()
            }
        }
    }

    companion object {

        fun createBundle(): Bundle {
            return Bundle()
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): BaseMvvmMultiStepFragment<*> {
            return newInstance(bundle)
        }

        fun newInstance(bundle: Bundle): BaseMvvmMultiStepFragment<*> {
            return PensionFinishFragment().also {
                it.arguments = bundle
            }
        }
    }
}
