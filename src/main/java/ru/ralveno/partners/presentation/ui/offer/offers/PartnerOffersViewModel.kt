/*
 * Loads the offers of one category as soon as it is created and exposes the result as LiveData of
 * OffersUiState. Each load disposes the previous one, stores the category name from the response,
 * maps the response to list items on a computation thread, and sets Data or Error on the main
 * thread. Offer taps become route events that point to the offer details.
 */
package ru.ralveno.partners.presentation.ui.offer.offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.partners.data.models.OfferResponse
import ru.ralveno.partners.domain.interactors.contract.PartnersInteractor
import ru.ralveno.partners.presentation.mappers.OfferResponseToPartnerOfferUiModelMapper
import ru.ralveno.partners.presentation.ui.models.offer.OffersRouteState
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseViewModel
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel

class PartnerOffersViewModel(
	private val categoryId: Int,
	private val partnersInteractor: PartnersInteractor,
	private val offerResponseToPartnerOfferUiModelMapper: OfferResponseToPartnerOfferUiModelMapper
) : OfferBaseViewModel() {

	/**
	 * Holds the running load so that reload and onCleared can cancel it.
	 */
	private var disposable: Disposable? = null

	private val stateLiveData = MutableLiveData<OffersUiState>()
	val viewState: LiveData<OffersUiState>
		get() = stateLiveData

	/**
	 * Written in doOnSuccess on a computation thread and read in showData on the main thread. It
	 * stays empty until the first successful response.
	 */
	private var categoryName = ""

	init {
		loadData()
	}

	private fun loadData() {
		disposable?.dispose()

		disposable = partnersInteractor.getOffersByCategory(categoryId)
			.observeOn(Schedulers.computation())
			.doOnSuccess {
				storeCategoryName(it)
			}
			.map(offerResponseToPartnerOfferUiModelMapper::map)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe {
				showLoading()
			}
			.subscribe(
				::showData,
				::showError
			)
	}

	private fun storeCategoryName(response: OfferResponse) {
		categoryName = response.categoryName
	}

	private fun showLoading() {
		stateLiveData.value = OffersUiState.Loading
	}

	private fun showData(list: List<PartnerOfferListUiModel>) {
		stateLiveData.value = OffersUiState.Data(categoryName, list)
	}

	/**
	 * The throwable is dropped, so every failure maps to the same Error state.
	 */
	private fun showError(e: Throwable) {
		stateLiveData.value = OffersUiState.Error
	}

	fun onOfferSelected(item: PartnerOfferListUiModel) {
		// Only Offer items cause navigation; other kinds of list item are ignored.
		if (item is PartnerOfferListUiModel.Offer) {
			getRouteEvents().value = OffersRouteState.ToOfferInfo(item.data.id)
		}
	}

	override fun onCleared() {
		super.onCleared()
		disposable?.dispose()
	}

	fun reload() {
		loadData()
	}
}
