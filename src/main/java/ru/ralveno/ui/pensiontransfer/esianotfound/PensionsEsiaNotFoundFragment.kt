/*
 * Shows the not-found step of a multi-step flow with back and next buttons visible and a yellow
 * status bar. Koin supplies the view model and the routing object. Once the base view setup has
 * run, the fragment subscribes to the view model's route state for the lifetime of the view.
 * Instances are built through the companion, which stores the given bundle as the fragment
 * arguments.
 */
package ru.ralveno.ui.pensiontransfer.esianotfound

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.PrometheusFragmentPensionsesianotfoundBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMvvmMultiStepFragment
import ru.ralveno.ui.routing.Routing

class PensionsEsiaNotFoundFragment :
    BaseMvvmMultiStepFragment<PrometheusFragmentPensionsesianotfoundBinding>(PrometheusFragmentPensionsesianotfoundBinding::inflate) {

    override val viewModel: PensionsEsiaNotFoundViewModel by viewModel()

    private val routing: Routing by inject()

    override fun isBackButtonVisible(): Boolean =
        true
    override fun isNextButtonVisible(): Boolean =
        true

    override fun statusBarColor(): Int {
        return R.color.prometheus_view_yellow_500
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so observing starts only once the base setup has run;
        // viewLifecycleOwner ties the observer to the view, not the fragment.
        observeRouteState()
    }

    private fun observeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) {
            // this screen does not react to any route state
        }
    }

    companion object {

        fun newInstance(bundle: Bundle): Fragment {
            return PensionsEsiaNotFoundFragment().also {
                it.arguments = bundle
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment {
            return newInstance(bundle)
        }
    }
}
