/*
 * Base screen for intro fragments that turns a view model's one-off events into actions. Route
 * states go to a lazily built RouteHandler, commands become intents for IntroDownloadService, and
 * messages become long toasts. All three observers are attached in onViewCreated and are tied to
 * the view lifecycle.
 */
package ru.ralveno.intro.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.intro.presentation.base.models.IntroCommandState
import ru.ralveno.intro.presentation.base.models.IntroMessageState
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.services.IntroDownloadService
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing

abstract class BaseIntroFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseMvvmFragment<VB>(inflate), ColoredStatusBar {

    companion object {
        /**
         * Reads the fragment's NavController and activity, so it must run only while the fragment
         * is attached to a navigation host.
         */
        private fun createRouteHandler(fragment: BaseIntroFragment<*>) =
            RouteHandler(
                navController = fragment.findNavController(),
                routing = fragment.routing,
                activity = fragment.activity as? androidx.appcompat.app.AppCompatActivity
            )

        /**
         * Start and cancel both reach the service the same way, through a foreground-service start
         * carrying the matching intent.
         */
        private fun handleCommand(fragment: BaseIntroFragment<*>, state: IntroCommandState) {
            val intent = when (state) {
                is IntroCommandState.DownloadStart -> IntroDownloadService.createStartIntent(
                    context = fragment.requireContext(),
                    introId = state.introId,
                )
                is IntroCommandState.DownloadCancel -> IntroDownloadService.createCancelIntent(
                    context = fragment.requireContext(),
                    introId = state.introId,
                )
            }
            IntroDownloadService.startForegroundService(fragment.requireContext(), intent)
        }

        private fun showMessage(fragment: BaseIntroFragment<*>, state: IntroMessageState) {
            when (state) {
                is IntroMessageState.Message -> {
                    Toast.makeText(fragment.requireActivity(), state.text, Toast.LENGTH_LONG).show()
                }
            }
        }

        private fun handleRouteState(fragment: BaseIntroFragment<*>, state: IntroRouteState) {
            fragment.routeHandler.navigate(state)
        }
    }

    protected val routing by inject<Routing>()

    /**
     * Built on the first route event rather than at construction, when findNavController can
     * succeed; after that the same NavController and activity are reused.
     */
    private val routeHandler by lazy { createRouteHandler(this) }

    abstract override val viewModel: BaseIntroViewModel

    private fun subscribeRouteState() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // re-subscribing on each onViewCreated does not stack observers.
        viewModel.routeState.observe(viewLifecycleOwner, Observer {
            handleRouteState(this, it)
        })
    }

    private fun observeCommands() {
        viewModel.commands.observe(viewLifecycleOwner, Observer {
            handleCommand(this, it)
        })
    }

    private fun observeMessages() {
        viewModel.messages.observe(viewLifecycleOwner, Observer {
            showMessage(this, it)
        })
    }

    /**
     * Subclasses that override this must call super, or route, command and message events go
     * unhandled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeRouteState()
        observeCommands()
        observeMessages()
    }

    /**
     * Intro screens request a white status bar.
     */
    @ColorRes
    override fun statusBarColor() = android.R.color.white
}
