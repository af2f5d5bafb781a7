/*
 * Shows the ESIA acceptance info screen. The base class inflates the view binding, and the status
 * bar takes the deposit colour. Once the view is created, the screen subscribes to its view
 * model's route events and passes each one to handleRouteState.
 */
package ru.ralveno.ui.pensiontransfer.esiainfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.PrometheusFragmentPensionsesiaacceptinfofragmentBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.pensiontransfer.esiainfo.models.PensionsEsiaAcceptInfoFragmentRouteState
import ru.ralveno.ui.routing.Routing

class PensionsEsiaAcceptInfoFragmentFragment:
    BaseMvvmFragment<PrometheusFragmentPensionsesiaacceptinfofragmentBinding>(
        PrometheusFragmentPensionsesiaacceptinfofragmentBinding::inflate
    ), ColoredStatusBar {
    override fun statusBarColor(): Int = R.color.depositStatusBarColor

    /**
     * Koin resolves the view model lazily; the overriding getter returns that same cached instance
     * to the base class on every access.
     */
    private val viewModelLazy = viewModel<PensionsEsiaAcceptInfoFragmentViewModel>()
    override val viewModel: PensionsEsiaAcceptInfoFragmentViewModel get() = viewModelLazy.value

    private val routingLazy = inject<Routing>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRouteState()
    }

    private fun observeRouteState() {
        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed and is
        // not stacked again after recreation.
        viewModel.routeState.observe(viewLifecycleOwner){ handleRouteState(it) }
    }

    // No route states are handled on this screen
    private fun handleRouteState(state: PensionsEsiaAcceptInfoFragmentRouteState) {
    }


    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment = PensionsEsiaAcceptInfoFragmentFragment().apply { arguments = bundle }
    }
}
