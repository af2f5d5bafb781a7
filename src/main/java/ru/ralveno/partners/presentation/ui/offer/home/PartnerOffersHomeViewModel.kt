/*
 * Loads partner offers through the interactor, maps them to list items and publishes the result as
 * a LiveData state. It also turns item clicks into route events. Loading starts in the init block,
 * and reload runs the same pipeline. Each run first disposes the previous subscription, so only
 * the latest request updates the state, and onCleared disposes the last one.
 */
package ru.ralveno.partners.presentation.ui.offer.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.partners.data.models.OffersOfPartnersResponseModel
import ru.ralveno.partners.domain.interactors.contract.PartnersInteractor
import ru.ralveno.partners.presentation.mappers.OffersOfPartnersResponseToUiModelMapper
import ru.ralveno.partners.presentation.ui.models.offer.OffersHeaderItemType
import ru.ralveno.partners.presentation.ui.models.offer.OffersRouteState
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseViewModel
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel

class PartnerOffersHomeViewModel(
    private val partnersInteractor: PartnersInteractor,
    private val offersOfPartnersResponseToUiModelMapper: OffersOfPartnersResponseToUiModelMapper
) : OfferBaseViewModel() {

    private val uiState = MutableLiveData<PartnerOffersUiState>()
    /**
     * Holds only the most recent load and is replaced on each loadOffers call.
     */
    private var loadDisposable: Disposable? = null

    fun getUiState(): LiveData<PartnerOffersUiState> = uiState

    private fun routeFromHeader(headerItem: PartnerOfferListUiModel.Header) {
        // A header whose tag is not an OffersHeaderItemType produces no route event.
        val headerType = headerItem.data.tag as? OffersHeaderItemType ?: return
        when (headerType) {
            is OffersHeaderItemType.Offers -> {
                getRouteEvents().value = OffersRouteState.ToOffers(headerType.categoryId)
            }
            is OffersHeaderItemType.Categories -> {
                getRouteEvents().value = OffersRouteState.ToCategories
            }
        }
    }

    /**
     * uiState and loadDisposable are declared above this block, so they are initialized before it
     * runs. The first load therefore starts as soon as the view model is created, before any view
     * observes.
     */
    init {
        loadOffers()
    }

    fun onItemClicked(item: PartnerOfferListUiModel) {
        // Categories, Recommendations and Space items do not navigate and are ignored.
        when (item) {
            is PartnerOfferListUiModel.Header -> {
                routeFromHeader(item)
            }
            is PartnerOfferListUiModel.Offer -> {
                getRouteEvents().value = OffersRouteState.ToOfferInfo(item.data.id)
            }
            is PartnerOfferListUiModel.CategorySquare -> {
                getRouteEvents().value = OffersRouteState.ToOffers(item.data.id)
            }
            is PartnerOfferListUiModel.Categories -> Unit
            is PartnerOfferListUiModel.Recommendations -> Unit
            is PartnerOfferListUiModel.Category -> {
                getRouteEvents().value = OffersRouteState.ToOffers(item.data.id)
            }
            is PartnerOfferListUiModel.Recommended -> {
                getRouteEvents().value = OffersRouteState.ToOfferInfo(item.data.offerId)
            }
            is PartnerOfferListUiModel.Space -> Unit
        }
    }

    fun reload() {
        loadOffers()
    }

    override fun onCleared() {
        super.onCleared()
        loadDisposable?.dispose()
    }

    private fun loadOffers() {
        loadDisposable?.dispose()
        loadDisposable = partnersInteractor
            .getOffersOfPartners()
            .observeOn(Schedulers.computation())
            .map { response: OffersOfPartnersResponseModel ->
                mapOffersResponse(response)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe fires during subscribe, so Loading is set before any result or
                // error arrives.
                showLoading(it)
            }
            .subscribe({ list ->
                emitListState(list)
            }, { error ->
                showError(error)
            })
    }

    private fun mapOffersResponse(response: OffersOfPartnersResponseModel): List<PartnerOfferListUiModel> {
        // A null or empty offers list skips the mapper and yields an empty list, which
        // emitListState turns into Empty.
        return if (!response.offers.isNullOrEmpty()) {
            offersOfPartnersResponseToUiModelMapper.map(response)
        } else {
            emptyList()
        }
    }

    private fun showLoading(disposable: Disposable) {
        uiState.value = PartnerOffersUiState.Loading
    }

    private fun emitListState(items: List<PartnerOfferListUiModel>) {
        // For example, three mapped items become Data with those items, and zero items become
        // Empty with no message.
        uiState.value =
            if (items.isEmpty()) PartnerOffersUiState.Empty() else PartnerOffersUiState.Data(
                items
            )
    }

    private fun showError(error: Throwable) {
        uiState.value = PartnerOffersUiState.Error
    }
}
