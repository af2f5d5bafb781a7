/*
 * Base for showcase screens that turns view-model events into navigation. observeData subscribes
 * to the view model's events, and handleState maps each BaseShowCaseViewState to a Routing or
 * NavController call. Both collaborators are injected lazily by Koin. Subclasses should call
 * observeData once the view exists, since it uses viewLifecycleOwner.
 */
package ru.ralveno.products_showcase.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.R
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing

abstract class BaseShowCaseFragment<VB : ViewBinding>(
    inflate: (inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) -> VB
) : BaseMvvmFragment<VB>(inflate) {

    protected val routing: Routing by inject()
    private val navController: NavController by inject()

    /**
     * States not listed here, such as OrderCardScenarioScreenStatus, fall to else and are ignored.
     * The error dialogs use childFragmentManager, so they belong to this fragment.
     */
    private fun handleState(state: BaseShowCaseViewState) {
        when (state) {
            is HandleRoute -> navController.openReference(state.type, state.parameters)
            is ShowProductPage -> routing.productPage(state.catalogueItem, state.message)
            is ShowPopupStories -> {
                routing.storiesList(state.stories)
            }
            is ShowCreditSettingsInBrowser -> {
                routing.webViewWithTitleRes(state.url, R.string.credit_settings_title, state.needCloseAfterRedirect)
            }
            is ShowNewGoal -> routing.depositOrder(state.depositsModel, state.goalParams)
            is ShowGenericError -> routing.genericError(childFragmentManager, onRetryAction = state.onRetryAction)
            is ShowInaccessibility ->
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    message = state.message,
                    onRetryAction = state.onRetryAction
                )
            is ShowLoyalties -> {
                // The single loyalty from the state is wrapped in a one-element list.
                routing.openLoyalties(
                    loyalties = listOf(state.loyalties),
                    referenceScreen = ScreenName.SHOW_CASE_FOR_YOY
                )
            }
            is OrderCardScenario -> routing.startOrderCardScenario(mapOf("keyId" to state.scenarioParams))
            // ShowError is an object, so it matches by equality without is.
            ShowError -> routing.genericError()
            else -> Unit
        }
    }

    /**
     * Throws ClassCastException if viewModel is not a BaseShowCaseViewModel. Observing with
     * viewLifecycleOwner stops delivery once the view is destroyed.
     */
    protected open fun observeData() {
        (viewModel as BaseShowCaseViewModel).events.observe(
            viewLifecycleOwner,
            this::handleState
        )
    }

}
