/*
 * Hosts a screen with close, back-arrow and download buttons, and reports an analytics event when
 * the screen is first opened. A download tap reports another event and asks the view model for a
 * store link. The fragment observes the view model's state stream and either opens the received
 * URI in another app or routes to a generic error screen. If launching that app fails, the
 * fragment hands the exception back to the view model, which turns it into the error state, so
 * both failure paths end at the same route.
 */
package ru.ralveno.ui.tokenize_card

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.products.databinding.FragmentTokenizeCardBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TokenizeCardFragment :
        BaseMvvmFragment<FragmentTokenizeCardBinding>(FragmentTokenizeCardBinding::inflate) {

    private val routing: Routing by inject()

    override val viewModel: TokenizeCardViewModel by viewModel()

    companion object {

        fun createArguments(): Bundle =
                Bundle()

        @JvmStatic
        fun createFragment(bundle: Bundle): TokenizeCardFragment = TokenizeCardFragment().apply {
            arguments = bundle
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the opening event only on first creation, not when the fragment is recreated
        // from saved state.
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_SETUP_MIR_PAY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
        binding.closeIcon.setDebouncedClickListener {
            goBack()
        }
        // Unlike the close icon, which goes through normal back handling, the arrow finishes the
        // whole hosting activity.
        binding.arrowImage.setDebouncedClickListener {
            closeActivity()
        }
        binding.actionButton.setDebouncedClickListener {
            onDownloadClick()
        }
        observeData()
    }

    private fun observeData() {
        viewModel.viewData.observe(::handleViewState)
    }

    private fun handleViewState(state: TokenizeCardViewState) {
        when (state) {
            is OpenUrl -> openUri(state.uri)
            ShowError -> showError()
        }
    }

    private fun openUri(uri: Uri) {
        // Throws when no installed app can handle the view intent, for example when no store or
        // browser is present. The exception then becomes a ShowError state instead of a crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            viewModel.postError(e)
        }
    }

    private fun showError() {
        routing.genericError()
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun closeActivity() {
        activity?.finish()
    }

    private fun onDownloadClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLICK_BUTTON_TO_DOWNLOAD_MIR_PAY)
        viewModel.openMarketLink()
    }

}
