/*
 * Shows partner offer categories as a vertical list that reacts to the view model's state. On view
 * creation it builds the placeholder over the recycler, attaches an adapter whose clicks go to the
 * view model, and only then observes state, because handleViewState relies on both the placeholder
 * and the adapter. Loading shows the placeholder and every other state hides it. Data replaces the
 * adapter's items. Error opens a generic error screen whose retry asks the view model to load
 * again.
 */
package ru.ralveno.partners.presentation.ui.offer.categories

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.FragmentPartnerOfferCategoriesBinding
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseMvvmFragment
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.adapter.PartnerOffersAdapter
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

internal class PartnerOfferCategoriesFragment :
    OfferBaseMvvmFragment<FragmentPartnerOfferCategoriesBinding>(FragmentPartnerOfferCategoriesBinding::inflate), ColoredStatusBar {

    companion object {

        fun createArguments() = Bundle()
    }

    override val viewModel: PartnerOfferCategoriesViewModel by inject()

    /**
     * Set in initLoadingScreen, which onViewCreated calls before subscribing, so it exists before
     * the first state is handled.
     */
    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen

    private val routing: Routing by inject()

    private fun initLoadingScreen() {
        loadingPlaceholder = LoadingScreen.createBuilder(binding.recyclerCategories)
            .inflatePlaceholder(R.layout.n)
            .build()
    }

    private fun setupRecycler() {
        binding.recyclerCategories.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = PartnerOffersAdapter(::onCategoryClicked)
        }
    }

    private fun onCategoryClicked(item: PartnerOfferListUiModel) {
        viewModel.onItemClicked(item)
    }

    private fun handleViewState(state: OfferCategoriesUiState) {
        when (state) {
            is OfferCategoriesUiState.Loading -> loadingPlaceholder.show()
            else -> loadingPlaceholder.hide()
        }
        // This second pass acts on content once the placeholder is settled; for Data, the as? cast
        // yields null and the items are dropped if the recycler's adapter is not a
        // PartnerOffersAdapter.
        when (state) {
            is OfferCategoriesUiState.Data -> {
                (binding.recyclerCategories.adapter as? PartnerOffersAdapter)?.replaceItems(state.items)
            }
            is OfferCategoriesUiState.Error -> {
                routing.genericError(
                    onCloseAction = ::onErrorBackPressed,
                    onDismissAction = ::onErrorDismiss,
                    onRetryAction = ::onErrorRetry
                )
            }
            OfferCategoriesUiState.Loading -> {
                //NO_OP
            }
        }
    }

    private fun onErrorBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Closing and dismissing the error screen both leave this screen through the activity's back
     * handling.
     */
    private fun onErrorDismiss() {
        activity?.onBackPressed()
    }

    private fun onErrorRetry() {
        viewModel.retry()
    }

    private fun subscribeViewState() {
        viewModel.getState().observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoadingScreen()
        setupRecycler()
        subscribeViewState()
    }

    override fun statusBarColor(): Int = R.color.d
}
