/*
 * Turns search text into lists of address suggestions. onQueryChanged pushes each text into
 * queryRelay. The chain built in setupSearch waits for typing to pause, marks loading, asks the
 * repository for up to 25 suggestions and posts them as SetAddresses. A selected address is posted
 * as OnAddressSelected.
 */
package ru.ralveno.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class AddressSelectorViewModel(
    private val screenTitle: String,
    private val preselectedQuery: String,
    private val suggestAddressRepository: SuggestAddressRepository,
) : BaseViewModel() {

    /**
     * A PublishSubject only delivers items sent after subscription. It is subscribed in init, so
     * no query is lost.
     */
    private val queryRelay = PublishSubject.create<String>()

    private val viewStateLiveData = MutableLiveData<AddressSelectorViewState>()
    val viewState: LiveData<AddressSelectorViewState> = viewStateLiveData

    init {
        setupSearch()
    }

    private fun setupSearch() {
        // The search runs only after 350 ms without typing. For example, "Len" then "Leni" typed
        // quickly sends only "Leni", and the same text twice in a row is searched once.
        queryRelay
            .debounce(350, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                _loadingViewState.value = LoadingViewState.Loading
            }
            .switchMapMaybe {
                // switchMapMaybe drops the pending request when a newer query arrives, so late
                // results cannot overwrite newer ones. A request error ends loading and completes
                // empty, which keeps the chain alive.
                suggestAddressRepository.suggestAddresses(it, 25)
                    .toMaybe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        _loadingViewState.value = LoadingViewState.Done
                    }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                _loadingViewState.value = LoadingViewState.Done
            }
            .subscribe(
                {
                    _loadingViewState.value = LoadingViewState.Done
                    viewStateLiveData.value = SetAddresses(it)
                },
                {
                    _loadingViewState.value = LoadingViewState.Done
                },
            ).let {
                addToSubscription(it)
            }
    }

    /**
     * Empty or null text clears the list immediately without waiting for the debounce. Empty text
     * is still passed to the relay.
     */
    fun onQueryChanged(query: CharSequence?) {
        if (query.isNullOrEmpty()) {
            viewStateLiveData.value = SetAddresses(listOf())
        }
        query?.toString()?.let {
            queryRelay.onNext(it)
        }
    }

    fun onAddressSelected(it: AddressModel) {
        viewStateLiveData.value = OnAddressSelected(it)
    }

    companion object
}
