/*
 * Shows the spare wallet landing screen and turns the view model's states into navigation. The
 * fragment arguments carry a from-account flag, which Koin passes to the view model as its
 * constructor parameter. onCreate starts the view model's navigation watch before any view exists.
 * onViewCreated then observes viewData with the view lifecycle and wires the two debounced
 * buttons. The activate button asks for the landing URL, handleState dispatches each posted state,
 * and an OK result for REQUEST_CODE triggers activation.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentWalletLandingBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SpareWalletLandingFragment : BaseMvvmFragment<FragmentWalletLandingBinding>(
    FragmentWalletLandingBinding::inflate
), ColoredStatusBar {

    // Reads the flag from the fragment arguments, falling back to false; a value of another type is rejected.
    private val fromAccount: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_EXTRA_FROM_ACC) ?: false
        if (value !is Boolean) {
            throw ClassCastException("Property $KEY_EXTRA_FROM_ACC has different class type")
        }
        value
    }

    /**
     * The parameters holder is built when the view model is first accessed, which onCreate does,
     * so the arguments must be set before then.
     */
    override val viewModel: SpareWalletLandingViewModel by viewModel { createParametersHolder() }
    private val routing: Routing by inject()

    private fun createParametersHolder(): ParametersHolder {
        return parametersOf(fromAccount)
    }

    private fun onViewDataChanged(state: SpareWalletLandingState) {
        handleState(state)
    }

    private fun onActivateClick() {
        viewModel.openLandingUrl()
    }

    private fun onCloseClick() {
        activity?.finish()
    }

    private fun openUrl(url: String) {
        routing.openPage(url, getString(R.string.spare_wallet_landing_title))
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { onViewDataChanged(it) }
    }

    override fun statusBarColor() = android.R.color.transparent

    fun handleState(state: SpareWalletLandingState) {
        when (state) {
            is OpenUrl -> openUrl(state.url)
            // Finish and ShowDashboard are objects, so they match by equality rather than by an is
            // check.
            Finish -> activity?.finish()
            ShowDashboard -> routing.openMain()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass: a cancelled result or another request code leaves the wallet
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            viewModel.activateSpareWallet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onViewCreated, so the subscription starts before the view
        // exists and is not repeated when the view is recreated.
        viewModel.observeAccess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        binding.actionButton.setDebouncedClickListener { onActivateClick() }
        binding.iconImage.setDebouncedClickListener { onCloseClick() }
    }

    companion object {
        internal const val KEY_EXTRA_FROM_ACC: String = "EXTRA_FROM_ACC"
        internal const val REQUEST_CODE: Int = 2325

        @JvmStatic
        fun createFragment(bundle: Bundle?): SpareWalletLandingFragment {
            return SpareWalletLandingFragment.newInstance(bundle)
        }

        fun newInstance(extras: Bundle?): SpareWalletLandingFragment {
            return SpareWalletLandingFragment().apply {
                // A null bundle becomes an empty one, so fromAccount then falls back to false.
                arguments = extras ?: Bundle()
            }
        }

        /**
         * Builds the arguments that createFragment or newInstance expect, under the key that
         * fromAccount reads.
         */
        fun createArguments(fromAccount: Boolean): Bundle {
            return Bundle().apply {
                putBoolean(KEY_EXTRA_FROM_ACC, fromAccount)
            }
        }
    }
}
