/*
 * Loads partner categories as soon as it is created, turns them into category list items and
 * exposes the outcome as LiveData holding loading, data or error. The fragment observes getState,
 * forwards clicks to onItemClicked, which posts a route event through the base class, and calls
 * retry after an error to run the same load again. Only one load subscription is held at a time;
 * it is disposed before each reload and in onCleared.
 */
package ru.ralveno.partners.presentation.ui.offer.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.partners.domain.interactors.contract.PartnersInteractor
import ru.ralveno.partners.presentation.mappers.OfferCategoriesResponseToCategoriesUiModelMapper
import ru.ralveno.partners.presentation.ui.models.offer.OffersRouteState
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseViewModel
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.CategoryUiModel

internal class PartnerOfferCategoriesViewModel(
    private val partnersInteractor: PartnersInteractor,
    private val offerCategoriesResponseToCategoriesUiModelMapper: OfferCategoriesResponseToCategoriesUiModelMapper
) : OfferBaseViewModel() {

    private var disposable: Disposable? = null

    private val state = MutableLiveData<OfferCategoriesUiState>()

    init {
        loadCategories()
    }

    /**
     * Disposing the previous subscription first stops an older load from overwriting the state of
     * a retry. Mapping runs on the io scheduler and results are delivered on the main thread.
     * Loading is set through doOnSubscribe when the chain is subscribed, before any result
     * arrives.
     */
    private fun loadCategories() {
        disposable?.dispose()
        disposable = partnersInteractor.getPartnerCategories()
            .observeOn(Schedulers.io())
            .map(offerCategoriesResponseToCategoriesUiModelMapper::map)
            .map(::toCategoryItems)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::setLoadingState)
            .subscribe(::setDataState, ::setErrorState)
    }

    private fun toCategoryItems(items: List<CategoryUiModel>) = items.map {
        PartnerOfferListUiModel.Category(it)
    }

    private fun setLoadingState(disposable: Disposable) {
        state.value = OfferCategoriesUiState.Loading
    }

    private fun setDataState(items: List<PartnerOfferListUiModel>) {
        state.value = OfferCategoriesUiState.Data(items)
    }

    private fun setErrorState(error: Throwable) {
        state.value = OfferCategoriesUiState.Error
    }

    fun getState(): LiveData<OfferCategoriesUiState> = state

    /**
     * Both category item kinds route to the offers for that category's id; any other item kind
     * throws IllegalArgumentException.
     */
    fun onItemClicked(item: PartnerOfferListUiModel) {

        when (item) {
            is PartnerOfferListUiModel.CategorySquare ->
                getRouteEvents().value =
                    OffersRouteState.ToOffers(item.data.id)
            is PartnerOfferListUiModel.Category ->
                getRouteEvents().value = OffersRouteState.ToOffers(item.data.id)
            else -> throw IllegalArgumentException("Not implementation itemClicked for ${item.itemType}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun retry() {
        loadCategories()
    }
}
