/*
 * Screen that explains a top-up limit as a list of steps with a button, driven by
 * TopUpLimitViewModel. The view model is built from arguments that createArguments writes and that
 * are read back under the same keys. onViewCreated sets up the adapter and the button first, then
 * observes view states and asks the view model for data. UpdateView fills the texts and steps, and
 * OpenWebView opens a web view through Routing. The top-up button calls openWebView on the view
 * model and finishes the activity.
 */
package ru.ralveno.loans.ui.creditline.topuplimit

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.loans.R
import ru.ralveno.loans.databinding.FragmentCreditlineTopupLimitBinding
import ru.ralveno.loans.ui.creditline.topuplimit.adapter.StepAdapter
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.Toolbar
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TopUpLimitFragment : BaseMvvmFragment<FragmentCreditlineTopupLimitBinding>(
    FragmentCreditlineTopupLimitBinding::inflate
) {
    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        fun newInstance(args: Bundle) =
            TopUpLimitFragment().apply { arguments = args }

        fun createArguments(agreeId: String?, toCode: String?, partner: String?) =
            bundleOf(
                "agreeId" to agreeId,
                "to_code" to toCode,
                "partner" to partner
            )
    }

    /**
     * These keys must match the ones in createArguments, and a missing key passes null for that
     * parameter.
     */
    override val viewModel: TopUpLimitViewModel by viewModel {
        parametersOf(
            arguments?.getString("agreeId"),
            arguments?.getString("to_code"),
            arguments?.getString("partner")
        )
    }
    private val routing: Routing by inject()
    /**
     * Created in setupViews and used by renderState, so rendering a state before setupViews would
     * throw.
     */
    lateinit var adapter: StepAdapter

    private fun closeFlow() {
        viewModel.openWebView()
        activity?.finish()
    }

    private fun renderState(state: TopUpLimitViewState) {
        when (state) {
            is UpdateView -> {
                // Each UpdateView field is applied only when it is non-null, so a partial state
                // leaves the other views unchanged.
                state.toolbarTitle?.let { title ->
                    view?.findViewById<Toolbar>(R.id.L)?.setTitle(title)
                }
                state.description?.let { description -> binding.titleLimit.text = description }
                // Null entries are dropped, so a list [a, null, b] shows two steps.
                state.listStep?.let { stepList -> adapter.setItems(stepList.filterNotNull()) }
                state.buttonTitle?.let { btnTitle -> binding.buttonTopup.text = btnTitle }
            }
            is OpenWebView -> {
                routing.webView(state.url, R.string.f, false, "")
            }
        }
    }

    fun setupViews() {
        adapter = StepAdapter()
        binding.timelineList.adapter = adapter

        binding.layoutApproved.apply {
            statusIcon.background = ContextCompat.getDrawable(requireContext(), R.drawable.a)
            statusText.text = getString(R.string.a)
        }

        binding.buttonTopup.setDebouncedClickListener {
            closeFlow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reported each time the fragment is destroyed, whatever way the screen is left.
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.LOAN_REFINANCING_RETURN_BUTTON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observing, because renderState needs the adapter.
        setupViews()

        viewModel.getViewData().observe(viewLifecycleOwner) { state -> renderState(state) }
        // Asks for data only after the observer is registered.
        viewModel.updateView()
    }
}
