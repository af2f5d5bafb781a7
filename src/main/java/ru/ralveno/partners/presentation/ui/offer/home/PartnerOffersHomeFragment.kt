/*
 * Shows the partner offers home list and turns each state from the view model into screen changes.
 * On view creation it sets up the recycler, builds a loading placeholder over it, then observes
 * the state for the view's lifetime. Data fills the adapter, and Empty and Error open a generic
 * error dialog through routing.
 */
package ru.ralveno.partners.presentation.ui.offer.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.FragmentPartnerOffersHomeBinding
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseMvvmFragment
import ru.ralveno.partners.presentation.ui.offer.recycler.adapter.PartnerOffersAdapter
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

class PartnerOffersHomeFragment :
    OfferBaseMvvmFragment<FragmentPartnerOffersHomeBinding>(FragmentPartnerOffersHomeBinding::inflate),
    ColoredStatusBar {

    private val viewModelLazy: Lazy<PartnerOffersHomeViewModel> = inject()

    private val routingLazy = inject<Routing>()
    private val routing: Routing get() = routingLazy.value

    private val offerViewModel: PartnerOffersHomeViewModel get() = viewModelLazy.value

    override val viewModel: OfferBaseViewModel get() = offerViewModel

    /**
     * The order matters: renderState uses the adapter and the lateinit placeholder, so both must
     * exist before the observer delivers its first state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOffersRecycler()
        initLoadingPlaceholder()
        subscribeViewState()
    }

    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen

    private fun initLoadingPlaceholder() {
        loadingPlaceholder = LoadingScreen
            .createBuilder(binding.recyclerOffers)
            .inflatePlaceholder(R.layout.placeholder_partner_offers)
            .build()
    }

    private fun initOffersRecycler() {
        with(binding.recyclerOffers) {
            layoutManager = LinearLayoutManager(this@PartnerOffersHomeFragment.context)
            // Clicks go straight to the view model, which picks the route. The adapter is later
            // reached by a safe cast, so a different adapter type would silently drop list
            // updates.
            this.adapter = PartnerOffersAdapter { item ->
                offerViewModel.onItemClicked(item)
            }
        }
    }

    private fun subscribeViewState() {
        offerViewModel.getUiState().observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: PartnerOffersUiState) {
        // The placeholder is toggled before the when, so every other state, Empty and Error
        // included, hides it once loading ends.
        if (state is PartnerOffersUiState.Loading) {
            loadingPlaceholder.show()
        } else {
            loadingPlaceholder.hide()
        }

        when (state) {
            // Nothing more is needed for Loading beyond the placeholder shown above.
            PartnerOffersUiState.Loading -> Unit
            is PartnerOffersUiState.Data -> {
                (binding.recyclerOffers.adapter as? PartnerOffersAdapter)?.replaceItems(state.items)
            }
            is PartnerOffersUiState.Empty -> {
                (binding.recyclerOffers.adapter as? PartnerOffersAdapter)?.replaceItems(emptyList())
                // The view model builds Empty without a message, so the string resource is the
                // usual text. Both dialog actions leave the screen rather than retry.
                val message = state.message ?: getString(R.string.partner_offers_empty)
                routing.genericError(
                    message = message,
                    btnOkText = getString(R.string.ok_button),
                    onDismissAction = { activity?.onBackPressed() },
                    onRetryAction = { activity?.onBackPressed() }
                )
            }
            PartnerOffersUiState.Error -> {
                // Unlike Empty, retry here asks the view model to load again, which shows the
                // placeholder anew.
                routing.genericError(
                    onDismissAction = { activity?.onBackPressed() },
                    onCloseAction = { activity?.onBackPressed() },
                    onRetryAction = { offerViewModel.reload() }
                )
            }
        }
    }

    override fun statusBarColor(): Int = R.color.partner_offers_status_bar
}
