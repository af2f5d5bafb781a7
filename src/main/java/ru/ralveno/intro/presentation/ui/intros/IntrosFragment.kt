/*
 * Shows the intros in a pull-to-refresh RecyclerView and renders IntrosViewModel's uiState into
 * it. Row selections, row actions and the welcome action are forwarded to the view model, which is
 * also handed to BaseIntroFragment through the viewModel override. onViewCreated wires the list,
 * builds the placeholder loading screen, and only then starts observing state, because renderState
 * needs loadingScreen. An Error state opens a generic error dialog whose buttons call the state's
 * retry or cancel callbacks.
 */
package ru.ralveno.intro.presentation.ui.intros

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.intro.R
import ru.ralveno.intro.databinding.IntroFragmentIntrosBinding
import ru.ralveno.intro.presentation.base.BaseIntroFragment
import ru.ralveno.intro.presentation.ui.intros.models.IntroUiModel
import ru.ralveno.intro.presentation.ui.intros.models.IntrosUiState
import ru.ralveno.intro.presentation.ui.intros.viewholders.IntroCustomWelcomeViewHolder
import ru.ralveno.intro.presentation.ui.intros.viewholders.IntrosViewHolder
import ru.ralveno.intro.presentation.base.BaseIntroViewModel
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen
import ru.ralveno.utils.loadingscreen.ViewPlaceholderLoadingScreen

class IntrosFragment : BaseIntroFragment<IntroFragmentIntrosBinding>(IntroFragmentIntrosBinding::inflate) {

    private val introViewModel: IntrosViewModel by viewModel()

    /**
     * Built in onViewCreated because the builder reads binding, so each new view gets its own. It
     * is only touched from renderState, which runs after onViewCreated.
     */
    private lateinit var loadingScreen: PlaceholderLoadingScreen
    /**
     * Built from two view holder factories: intro rows with select and action callbacks, and the
     * welcome view holder with its own action.
     */
    private val introsAdapter by HeaderIntellijAdapter(
        IntrosViewHolder.factory(::onIntroSelected, ::onIntroAction),
        IntroCustomWelcomeViewHolder.factory(::onWelcomeAction)
    )

    /**
     * Gives the base class the same IntrosViewModel instance.
     */
    override val viewModel: BaseIntroViewModel get() {
        return introViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            refreshLayout.setOnRefreshListener { onRefresh() }

            recyclerView.apply {
                adapter = introsAdapter
                addItemDecoration(
                    SpaceDividerItemDecoration(
                            requireContext(),
                            DividerItemDecoration.VERTICAL,
                            false
                    ).also {
                        it.setDivider(requireContext().getDrawableCompat(R.drawable.c))
                    }
                )
            }
        }

        // Assigned before subscribeViewState, so it exists by the time the observer first calls
        // renderState.
        loadingScreen = createLoadingScreen()
        subscribeViewState()
    }

    /**
     * A row selection goes to the view model's onIntroAction, whereas onIntroAction below opens
     * the intro detail.
     */
    private fun onIntroSelected(it: IntroUiModel) {
        introViewModel.onIntroAction(it)
    }

    private fun onIntroAction(it: IntroUiModel) {
        introViewModel.openIntroDetail(it)
    }

    private fun onWelcomeAction() {
        introViewModel.openWelcomeSettings()
    }

    private fun createLoadingScreen(): ViewPlaceholderLoadingScreen =
        LoadingScreen
            .createBuilder(binding.refreshLayout)
            .inflatePlaceholder(R.layout.l)
            .build()

    /**
     * The swipe spinner is turned off right after the refresh request, so it never waits for the
     * reload to finish.
     */
    private fun onRefresh() {
        introViewModel.refreshIntros()
        binding.refreshLayout.isRefreshing = false
    }

    private fun subscribeViewState() {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and added again
        // for each new view.
        introViewModel.uiState.observe(viewLifecycleOwner, ::renderState)
    }

    private fun renderState(state: IntrosUiState) {
        when (state) {
            is IntrosUiState.Data -> {
                loadingScreen.hide()
                introsAdapter.submitList(state.items)

                // The layout animation is scheduled only when the adapter reports zero items right
                // after submitList.
                if (introsAdapter.itemCount == 0) {
                    binding.recyclerView.scheduleLayoutAnimation()
                }
            }
            IntrosUiState.Loading -> loadingScreen.show()
            is IntrosUiState.Error -> {
                loadingScreen.hide()
                // All three dismiss paths (close, cancel and dialog cancel) invoke the state's
                // cancelAction, and only retry calls retryAction.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onCloseAction = { onErrorPrimary(state) },
                    onCancelAction = { onErrorSecondary(state) },
                    onDialogCancelAction = { onErrorTertiary(state) },
                    onRetryAction = { onErrorRetry(state) }
                )
            }
        }
    }

    /**
     * The cast holds because these handlers only receive states from the Error branch of
     * renderState.
     */
    private fun onErrorPrimary(state: IntrosUiState) {
        (state as IntrosUiState.Error)
            .cancelAction.invoke()
    }

    private fun onErrorSecondary(state: IntrosUiState) {
        (state as IntrosUiState.Error)
            .cancelAction.invoke()
    }

    private fun onErrorTertiary(state: IntrosUiState) {
        (state as IntrosUiState.Error)
            .cancelAction.invoke()
    }

    private fun onErrorRetry(state: IntrosUiState) {
        (state as IntrosUiState.Error)
            .retryAction.invoke()
    }
}
