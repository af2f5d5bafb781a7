/*
 * Hosts the change-personal-info step of the multistep flow. The base class inflates the binding,
 * the view model comes from Koin's viewModel delegate, and Routing is injected. onViewCreated
 * starts two LiveData observers, and each one forwards the emitted state to its own handler.
 */
package ru.ralveno.ui.pensiontransfer.changepersinfofirst

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.PrometheusFragmentPensionschangepersinfoBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMvvmMultiStepFragment
import ru.ralveno.ui.pensiontransfer.changepersinfofirst.models.PensionsChangePersInfoRouteState
import ru.ralveno.ui.pensiontransfer.changepersinfofirst.models.PensionsChangePersInfoUiState
import ru.ralveno.ui.routing.Routing

/**
 * Fragment implements Pensions change person data feature
 */
class PensionsChangePersInfoFragment : BaseMvvmMultiStepFragment<PrometheusFragmentPensionschangepersinfoBinding>(
    PrometheusFragmentPensionschangepersinfoBinding::inflate
) {

    override val viewModel: PensionsChangePersInfoViewModel by viewModel()
    private val router: Routing by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeUiState()
        observeRouteState()
    }

    private fun observeRouteState() {
        // Using viewLifecycleOwner scopes the observer to the fragment's view, so it is removed
        // when the view is destroyed and is not added twice when the view is recreated.
        viewModel.routeState.observe(viewLifecycleOwner) {
            onRouteStateChanged(it)
        }
    }

    private fun onRouteStateChanged(state: PensionsChangePersInfoRouteState) {

    }

    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            onUiStateChanged(it)
        }
    }

    private fun onUiStateChanged(state: PensionsChangePersInfoUiState) {

    }

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment {
            return newInstance(bundle)
        }
        /**
         * @param bundle arguments for the fragment
         */
        fun newInstance(bundle: Bundle): Fragment {
            val fragment = PensionsChangePersInfoFragment()
            // The bundle is set as the fragment's arguments before the fragment is returned, so
            // the framework restores it when it recreates the fragment.
            fragment.arguments = bundle
            return fragment
        }

    }
}
