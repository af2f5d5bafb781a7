/*
 * Shows the offers of one category. The category id from the arguments goes to the view model,
 * whose state LiveData drives a loading placeholder, the list and the activity title. An Error
 * state opens a shared error screen through routing, and an errorShown flag, saved across
 * recreation, stops it opening again for the same error. Item taps go to the view model, which
 * decides on navigation. onViewCreated builds the placeholder and the adapter before it
 * subscribes, because the state handler uses both.
 */
package ru.ralveno.partners.presentation.ui.offer.offers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.FragmentPartnerOffersBinding
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseMvvmFragment
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.adapter.PartnerOffersAdapter
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

class PartnerOffersFragment :
	OfferBaseMvvmFragment<FragmentPartnerOffersBinding>(FragmentPartnerOffersBinding::inflate), ColoredStatusBar {

	// Reads the category id from the fragment arguments; a missing or non-Int value fails
	private val categoryId: Int by BundleExtractorDelegate { thisRef: Fragment ->
		val result = thisRef.arguments?.get(CATEGORY_ID_KEY)
		if (result != null && result !is Int) {
			throw ClassCastException("Property $CATEGORY_ID_KEY has different class type")
		}
		result as Int
	}

	private val routing by inject<Routing>()

	/**
	 * Koin builds the view model with the category id as its only parameter, so the arguments must
	 * hold the id by the time the view model is first created.
	 */
	override val viewModel by viewModel<PartnerOffersViewModel> { createParametersHolder() }

	private lateinit var loadingPlaceholder: PlaceholderLoadingScreen

	/**
	 * True once the error screen has been opened for the current Error state. Any non-Error state
	 * or a retry sets it back to false.
	 */
	private var errorShown = false

	override fun statusBarColor(): Int = R.color.d

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (savedInstanceState != null) {
			// LiveData hands the last Error to a new view again, so restoring the flag keeps a
			// recreated view from opening a second error screen.
			errorShown = savedInstanceState.getBoolean(ERROR_SHOWN_KEY, errorShown)
		}
		initLoadingScreen()
		setupRecycler()
		subscribeViewState()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean(ERROR_SHOWN_KEY, errorShown)
	}

	private fun createParametersHolder(): ParametersHolder = parametersOf(categoryId)

	private fun initLoadingScreen() {
		// The placeholder is attached over the recycler view and is then only shown or hidden as
		// the state changes.
		loadingPlaceholder = LoadingScreen.createBuilder(binding.recyclerOffers)
			.inflatePlaceholder(R.layout.q)
			.build()
	}

	private fun setupRecycler() {
		binding.recyclerOffers.layoutManager = LinearLayoutManager(context)
		binding.recyclerOffers.adapter = PartnerOffersAdapter(::onOfferClicked)
	}

	private fun onOfferClicked(item: PartnerOfferListUiModel) {
		viewModel.onOfferSelected(item)
	}

	private fun onViewStateChanged(state: OffersUiState) {
		if (state is OffersUiState.Loading) {
			loadingPlaceholder.show()
		} else {
			loadingPlaceholder.hide()
		}

		// Any state other than Error clears the flag. For example, Error then Loading then Error
		// opens the error screen twice, but Error delivered twice in a row opens it once.
		if (state !is OffersUiState.Error) {
			errorShown = false
		}

		when (state) {
			is OffersUiState.Data -> {
				// The title comes from the category name stored by the view model, which is empty
				// until a response has arrived.
				activity?.title = state.title
				(binding.recyclerOffers.adapter as? PartnerOffersAdapter)?.replaceItems(state.items)
			}
			is OffersUiState.Error -> {
				// An Error state opens the error screen once; retry reloads, which emits Loading
				// again.
				if (!errorShown) {
					errorShown = true
					routing.genericError(
						onCancelAction = ::onErrorBackClicked,
						onCloseAction = ::onErrorCloseClicked,
						onRetryAction = ::onErrorRetry
					)
				}
			}
			else -> {
				// do nothing
			}
		}
	}

	private fun onErrorBackClicked() {
		getActivity()?.onBackPressed()
	}

	private fun onErrorCloseClicked() {
		getActivity()?.onBackPressed()
	}

	/**
	 * The flag is cleared before the reload so that a new failure, even one arriving before any
	 * Loading state, opens the error screen again.
	 */
	private fun onErrorRetry() {
		errorShown = false
		viewModel.reload()
	}

	private fun subscribeViewState() {
		// Observing with viewLifecycleOwner ties the subscription to this view, so each new view
		// gets the latest state as soon as it subscribes.
		viewModel.viewState.observe(viewLifecycleOwner) {
			onViewStateChanged(it)
		}
	}

	companion object {

		private const val CATEGORY_ID_KEY = "categoryId"
		private const val ERROR_SHOWN_KEY = "errorShown"
		/**
		 * Returns only the arguments bundle, not a fragment, and the caller must attach it.
		 */
		fun newInstance(categoryId: Int): Bundle {
			return Bundle().apply {
				putInt(CATEGORY_ID_KEY, categoryId)
			}
		}
	}
}
