/*
 * Shows a wallet as either opened or pre-closed and forwards the user's actions to
 * SpareWalletCloseViewModel. The two Bundle arguments are read lazily and passed to the view model
 * when it is created. Observation of the view model's LiveData is set up before the initial state
 * is requested. Each emitted SpareWalletCloseState is then mapped by renderState to a view update,
 * an error dialog, a navigation call or finishing the activity. The view model decides what every
 * click does from its own state, so the fragment keeps no state of its own.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentWalletCloseBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SpareWalletCloseFragment : BaseMvvmFragment<FragmentWalletCloseBinding>(FragmentWalletCloseBinding::inflate),
    ColoredStatusBar {

    // Argument value, or false when it is missing
    private val isOpened: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("EXTRA_IS_OPENED") ?: false
        // A value of another type under this key fails with an exception rather than being treated
        // as false.
        if (value !is Boolean) throw ClassCastException("Property EXTRA_IS_OPENED has different class type")
        value
    }

    // Argument value, or an empty string when it is missing
    private val agreeId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("EXTRA_AGREE_ID") ?: ""
        // As above, a non-String value under this key fails instead of falling back to the empty
        // string.
        if (value !is String) throw ClassCastException("Property EXTRA_AGREE_ID has different class type")
        value
    }

    /**
     * Koin passes these positionally, so the order must stay isOpened first, then agreeId, as in
     * the view model's constructor.
     */
    override val viewModel: SpareWalletCloseViewModel by viewModel { parametersOf(isOpened, agreeId) }
    private val routing by inject<Routing>()

    override fun statusBarColor(): Int = R.color.a

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Sets the icon and texts on first display by emitting either OpenedState or
        // PreClosedState.
        viewModel.showCurrentState()
        // One button serves both states: when opened it starts the close request, and after a
        // successful close it leads to the dashboard.
        binding.closeButton.setDebouncedClickListener { viewModel.closeWallet() }
        binding.statusImage.setDebouncedClickListener { viewModel.postFinish() }
        binding.detailsLayout.setDebouncedClickListener { viewModel.showPdf() }
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun renderState(state: SpareWalletCloseState) {
        when (state) {
            PreClosedState -> showPreClosedState()
            OpenedState -> showOpenedState()
            // Retry calls closeWallet again, which re-checks the view model's current state before
            // choosing what to do.
            ShowError -> routing.genericError(
                childFragmentManager,
                onRetryAction = { viewModel.closeWallet() }
            )
            // When the fragment is detached, activity is null and nothing happens.
            Finish -> activity?.finish()
            ShowDashboard -> routing.openMain()
            is ShowPdf -> routing.showPdfFragment(fileUrl = state.url)
        }
    }

    /**
     * Both show methods set the same four views, so switching states fully replaces the previous
     * content.
     */
    private fun showPreClosedState() {
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.a))
        binding.messageText.text = getString(R.string.n)
        binding.titleText.text = getString(R.string.k)
        binding.closeButton.text = getString(R.string.b)
    }

    private fun showOpenedState() {
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.j))
        binding.messageText.text = getString(R.string.m)
        binding.titleText.text = getString(R.string.l)
        binding.closeButton.text = getString(R.string.a)
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): SpareWalletCloseFragment = SpareWalletCloseFragment().apply {
            arguments = extras ?: Bundle()
        }

        /**
         * These keys must match the ones the property delegates read.
         */
        fun createArguments(isOpened: Boolean, agreeId: String) = Bundle().apply {
            putBoolean("EXTRA_IS_OPENED", isOpened)
            putString("EXTRA_AGREE_ID", agreeId)
        }
    }
}
