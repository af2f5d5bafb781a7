/*
 * Shows the details of one intro. The id is read from the fragment arguments and passed to the
 * view model, the two buttons call view model actions, and each uiState emission redraws the
 * screen. Loading hides the second button and shows a placeholder over the scroll view. Data fills
 * the texts, the preview image list, the button states and the progress bar, then hides the
 * placeholder. Callers build the arguments with createArguments, which writes the key the
 * viewModel delegate reads.
 */
package ru.ralveno.intro.presentation.ui.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.intro.R
import ru.ralveno.intro.databinding.IntroFragmentDetailBinding
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.base.BaseIntroFragment
import ru.ralveno.intro.presentation.ui.detail.model.IntroDetailUiState
import ru.ralveno.intro.presentation.ui.intros.viewholders.IntroImageViewHolder
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.HeaderRecycler
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.showAnimated
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen
import ru.ralveno.utils.loadingscreen.ViewPlaceholderLoadingScreen

class IntroDetailFragment : BaseIntroFragment<IntroFragmentDetailBinding>(
    IntroFragmentDetailBinding::inflate
) {

    /**
     * The observer reads this adapter's itemCount before it calls submitList, so the count
     * reflects the list from the previous Data state, not the new one.
     */
    private val introPreviewAdapter: HeaderRecycler<ru.ralveno.intro.presentation.ui.intros.models.IntroPreviewImageUiModel> by HeaderIntellijAdapter(
        IntroImageViewHolder.factory()
    )

    override val viewModel: IntroDetailViewModel by viewModel {
        // Reads the id under the same key that createArguments writes.
        parametersOf(arguments?.getString(EXTRA_INTRO_ID))
    }

    /**
     * Built on first use inside the observer, once binding.scrollView exists.
     */
    private val placeholderLoadingScreen: PlaceholderLoadingScreen by lazy { createLoadingScreen() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = introPreviewAdapter
        // Adds a spacing decoration for the horizontal preview list, sized from R.dimen.a in
        // pixels.
        binding.recyclerView.addItemDecoration(
            SpaceDividerItemDecoration(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false,
                requireContext().resources.getDimensionPixelSize(R.dimen.a)
            )
        )
        // The view model decides what the primary action does, based on the category it last
        // received.
        binding.firstButton.setDebouncedClickListener {
            viewModel.onPrimaryActionClicked()
        }
        binding.secondButton.setDebouncedClickListener {
            viewModel.deleteIntro()
        }
        // Observation is bound to viewLifecycleOwner, so updates stop when the fragment's view is
        // destroyed.
        subscribeViewState()
    }

    /**
     * This reads binding.scrollView, so it must run only while the view exists. The lazy field
     * ensures that, because the observer is its first user.
     */
    private fun createLoadingScreen(): ViewPlaceholderLoadingScreen {
        return LoadingScreen.createBuilder(binding.scrollView)
            .inflatePlaceholder(R.layout.k)
            .build()
    }

    private fun subscribeViewState() {
        viewModel.uiState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is IntroDetailUiState.Data -> {
                    requireActivity().title = state.title
                    // On the first Data after Loading, the adapter is still empty, so the else
                    // branch shows the button without animation. On a later Data that already has
                    // images, the button fades in over 600 ms, but only if it is currently gone.
                    if (state.deleteButtonAllowed && introPreviewAdapter.itemCount > 0) {
                        if (binding.secondButton.isGone) {
                            binding.secondButton.showAnimated(duration = 600L)
                        }
                    } else {
                        // When deletion is not allowed this hides the button. When it is allowed
                        // but there are no previous items, it shows the button at once.
                        binding.secondButton.isVisible = state.deleteButtonAllowed
                    }
                    introPreviewAdapter.submitList(state.images)
                    binding.titleText.text = state.size
                    binding.firstText.text = state.description
                    binding.firstButton.text = state.actionText
                    // The primary button is disabled while the intro is Selected, and the progress
                    // bar shows only while it is Downloading.
                    binding.firstButton.isEnabled = state.state !is IntroState.Selected
                    binding.progressBar.isVisible = state.state == IntroState.Downloading
                    // Runs on every Data. If Loading never arrived, this call is what creates the
                    // lazy placeholder.
                    placeholderLoadingScreen.hide()
                }
                IntroDetailUiState.Loading -> {
                    // Hiding the button here lets a later Data with images animate it back in.
                    binding.secondButton.gone()
                    placeholderLoadingScreen.show()
                }
            }
        })
    }

    companion object {

        private const val EXTRA_INTRO_ID = "introId"

        /**
         * Builds the arguments callers attach to this fragment, holding the id under
         * EXTRA_INTRO_ID.
         */
        fun createArguments(introId: String): Bundle {
            return Bundle().apply {
                putString(EXTRA_INTRO_ID, introId)
            }
        }
    }
}
