/*
 * Maps each intro route state to a navigation action, an activity finish, or the shared generic
 * error dialog.
 */
package ru.ralveno.intro.presentation.base

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import ru.ralveno.intro.R
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.presentation.ui.detail.IntroDetailFragment
import ru.ralveno.intro.presentation.ui.downloadconfirm.IntroDownloadConfirmBottomSheetFragment
import ru.ralveno.ui.routing.Routing

class RouteHandler(
    private val navController: NavController,
    private val routing: Routing,
    private val activity: AppCompatActivity?,
) {
    /**
     * No-op default for the retry action when an error state has none.
     */
    private fun emptyAction() {}

    /**
     * The when covers every route state that is listed; the object states are matched by equality
     * and the rest by type.
     */
    fun navigate(state: IntroRouteState) {
        when (state) {
            is IntroRouteState.ToBack -> navController.navigateUp()
            is IntroRouteState.CloseIntro -> activity?.finish()
            is IntroRouteState.ToIntroDetail -> navController
                .navigate(R.id.to_intro_detail, IntroDetailFragment.createArguments(state.introId))
            IntroRouteState.ToWelcomeSettings -> navController.navigate(R.id.to_welcome_settings)
            is IntroRouteState.ToDownloadConfirm -> navController.navigate(
                R.id.to_download_confirm,
                IntroDownloadConfirmBottomSheetFragment.createArguments(introId = state.introId)
            )
            is IntroRouteState.Error -> routing.genericError(
                childFragmentManager = activity?.supportFragmentManager,
                message = state.message,
                onDismissAction = state.cancelAction,
                onCancelAction = state.cancelAction,
                onRetryAction = state.repeatAction ?: ::emptyAction,
            )
            IntroRouteState.ToPlayer -> navController.navigate(R.id.to_player)
        }
    }
}
