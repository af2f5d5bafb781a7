/*
 * Loads one offer's info by id and publishes it as LiveData of OfferInfoUiState. A load starts on
 * construction and again on each reload call. The work runs on the io scheduler, the result is
 * mapped to a UI model there, and state is set on the main thread. The single held disposable is
 * the shared state, and it is released when the view model is cleared.
 */
package ru.ralveno.partners.presentation.ui.offer.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.partners.domain.interactors.contract.PartnersInteractor
import ru.ralveno.partners.presentation.mappers.OfferOfPartnerResponseToOfferInfoUiModelMapper
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseViewModel

class PartnerOfferInfoViewModel(
    private val offerId: String,
    private val partnersInteractor: PartnersInteractor,
    private val offerOfPartnerResponseToOfferInfoUiModelMapper: OfferOfPartnerResponseToOfferInfoUiModelMapper
) : OfferBaseViewModel() {

    private var disposable: Disposable? = null

    private val state = MutableLiveData<OfferInfoUiState>()
    fun getState(): LiveData<OfferInfoUiState> = state

    init {
        loadData()
    }

    fun reload() {
        loadData()
    }

    private fun loadData() {
        // Dropping the earlier request stops a slower old response from overwriting the result of
        // a newer load.
        disposable?.dispose()
        disposable = partnersInteractor
            .getOfferInfo(offerId)
            .subscribeOn(Schedulers.io())
            .map(offerOfPartnerResponseToOfferInfoUiModelMapper::map)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { state.value = OfferInfoUiState.Loading }
            .subscribe({ state.value = OfferInfoUiState.Data(it) }) { state.value = OfferInfoUiState.Error }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
