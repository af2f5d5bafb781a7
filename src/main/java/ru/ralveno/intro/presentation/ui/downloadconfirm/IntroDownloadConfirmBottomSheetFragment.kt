/*
 * Shows a bottom sheet for confirming, following and cancelling the download of one intro,
 * identified by the id passed in its arguments. The view model receives that id as a Koin
 * parameter, and button taps are forwarded to it. It answers through three LiveData streams
 * observed in onViewCreated. View state drives rendering and the loading placeholder, route state
 * goes to a RouteHandler, and command states become intents for IntroDownloadService, started as a
 * foreground service.
 */
package ru.ralveno.intro.presentation.ui.downloadconfirm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.intro.R
import ru.ralveno.intro.databinding.IntroFragmentDownloadCategoryConfirmBinding
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.base.RouteHandler
import ru.ralveno.intro.presentation.base.models.IntroCommandState
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.presentation.ui.downloadconfirm.models.IntroDownloadConfirmViewState
import ru.ralveno.intro.services.IntroDownloadService
import ru.ralveno.ui.base.dialog.WrapContentBaseMvvmBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen
import ru.ralveno.utils.loadingscreen.ViewPlaceholderLoadingScreen

class IntroDownloadConfirmBottomSheetFragment :
    WrapContentBaseMvvmBottomSheetDialog<IntroFragmentDownloadCategoryConfirmBinding>(
        IntroFragmentDownloadCategoryConfirmBinding::inflate
    ) {

    companion object {
        private const val ARGUMENTS_INTRO_ID_KEY = "introId"

        /**
         * Callers build the fragment's arguments here, so the key always matches the one read in
         * createParametersHolder.
         */
        fun createArguments(
            introId: String
        ) = bundleOf(
            ARGUMENTS_INTRO_ID_KEY to introId
        )
    }

    override val viewModel: IntroDownloadConfirmViewModel by viewModel(
        parameters = { createParametersHolder() }
    )

    /**
     * If the arguments are missing or lack the key, the view model is given a null id.
     */
    private fun createParametersHolder() = parametersOf(
        arguments?.getString(ARGUMENTS_INTRO_ID_KEY)
    )

    /**
     * Lazy because binding.contentLayout exists only after the view is created; the first show or
     * hide comes from the state observer.
     */
    private val loadingScreen: PlaceholderLoadingScreen by lazy {
        createLoadingScreen()
    }

    /**
     * Built on first use, which happens inside the route observer; the activity cast yields null
     * when the host is not an AppCompatActivity.
     */
    private val routeHandler: RouteHandler by lazy {
        RouteHandler(findNavController(), get(), activity as? androidx.appcompat.app.AppCompatActivity)
    }

    private fun createLoadingScreen(): ViewPlaceholderLoadingScreen = LoadingScreen
        .createBuilder(binding.contentLayout)
        .inflatePlaceholder(R.layout.j)
        .build()

    private fun onCloseClick() {
        viewModel.closeAction()
    }

    private fun onActionClick() {
        viewModel.startDownload()
    }

    private fun onCancelClick() {
        viewModel.cancelDownload()
    }

    private fun observeCommandState() {
        viewModel.commands.observe(viewLifecycleOwner) { state ->
            handleCommand(state)
        }
    }

    private fun handleCommand(state: IntroCommandState) {
        // Both command kinds carry the intro id, and whichever intent is built goes through the
        // same foreground-service start call.
        val introDownloadServiceIntent = when (state) {
            is IntroCommandState.DownloadStart -> {
                IntroDownloadService.createStartIntent(requireContext(), state.introId)
            }
            is IntroCommandState.DownloadCancel -> {
                IntroDownloadService.createCancelIntent(requireContext(), state.introId)
            }
        }
        IntroDownloadService.startForegroundService(
            context = requireContext(),
            intent = introDownloadServiceIntent
        )
    }

    private fun handleRouteState(state: IntroRouteState) {
        routeHandler.navigate(state)
    }

    private fun renderViewState(viewState: IntroDownloadConfirmViewState) {
        // Cancel-button visibility is first set from the state kind, then overwritten for Data
        // below, so during Loading the cancel button stays visible.
        binding.secondButton.isVisible = viewState is IntroDownloadConfirmViewState.Loading

        when (viewState) {
            is IntroDownloadConfirmViewState.Data -> {
                val data = viewState.value
                binding.apply {
                    fourthText.text = data.title
                    firstText.text = data.description
                    secondText.text = data.size
                    // The cancel button and progress bar show only while Downloading. The action
                    // button is disabled once the intro is Selected; for example, a Selected intro
                    // shows its action text but cannot be tapped.
                    secondButton.isVisible = data.state == IntroState.Downloading
                    firstButton.text = data.actionText
                    firstButton.isEnabled = data.state !is IntroState.Selected
                    progressBar.isVisible = data.state == IntroState.Downloading
                }
                // The placeholder is hidden only when Data arrives and shown for Loading. The lazy
                // loadingScreen is first built by whichever of these comes first.
                loadingScreen.hide()
            }
            is IntroDownloadConfirmViewState.Loading -> {
                loadingScreen.show()
            }
        }
    }

    private fun subscribeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { routeState ->
            handleRouteState(routeState)
        }
    }

    private fun subscribeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderViewState(state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            firstImage.setDebouncedClickListener { onCloseClick() }
            firstButton.setDebouncedClickListener { onActionClick() }
            secondButton.setDebouncedClickListener { onCancelClick() }
        }

        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again for each new view.
        subscribeViewState()
        subscribeRouteState()
        observeCommandState()
    }
}
