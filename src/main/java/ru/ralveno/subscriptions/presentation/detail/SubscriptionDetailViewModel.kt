/*
 * Loads one merchant's subscription details when created, maps them off the main thread into a
 * SubscriptionViewState and publishes the result through viewState. Around each request the
 * inherited loading state is set to Loading and then Done. A failure routes to the generic error
 * screen, whose retry runs the load again.
 */
package ru.ralveno.subscriptions.presentation.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.subscriptions.data.mappers.SubscriptionsResponseToUiModelMapper
import ru.ralveno.subscriptions.data.models.SubscriptionHistoryDetail
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionsViewModel
import ru.ralveno.subscriptions.presentation.models.NotSubscriptionsUiItem
import ru.ralveno.subscriptions.presentation.models.mappers.SubscriptionInfoToUiModelMapper
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils

class SubscriptionDetailViewModel(
    private val merchantLoadId: SubscriptionMerchantLoadId,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val subscriptionToInfoUiModelMapper: SubscriptionInfoToUiModelMapper,
    private val subscriptionToHistoryUiModelMapper: SubscriptionsResponseToUiModelMapper,
    private val routing: Routing
) : BaseSubscriptionsViewModel() {

    /**
     * Holds the current request; it is disposed before each new load and in onCleared, so only one
     * load runs at a time.
     */
    private var loadDisposable: Disposable? = null

    private val mutableViewState = MutableLiveData<SubscriptionViewState>()

    val viewState: LiveData<SubscriptionViewState>
        get() = mutableViewState

    init {
        loadDetails()
    }

    private fun loadDetails() {
        loadDisposable?.dispose()
        // The work is fetched on io, mapped on computation and then delivered on the main thread,
        // where setting LiveData values directly is allowed; doFinally comes after that switch, so
        // Done is set after both success and error.
        loadDisposable = subscriptionsInteractor.loadSubscriptionMerchant(merchantLoadId.merchantId, merchantLoadId.amount)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { details -> mapToViewState(details as SubscriptionHistoryDetail) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { showLoaded() }
            .subscribe(
                { viewState ->
                    postViewState(viewState)
                },
                { throwable ->
                    onLoadFailed(throwable)
                }
            )
    }

    /**
     * Retry calls loadDetails again, which disposes the previous subscription before it starts a
     * new one.
     */
    private fun onLoadFailed(throwable: Throwable) = routing.genericError(
        onRetryAction = { loadDetails() }
    )

    private fun mapToViewState(details: SubscriptionHistoryDetail): SubscriptionViewState {
        val detailUiModels = subscriptionToInfoUiModelMapper.map(details)
        // An empty history becomes a single NotSubscriptionsUiItem, so the history list is never
        // empty.
        val subscriptionUiModels = subscriptionToHistoryUiModelMapper.map(details).takeIf { it.isNotEmpty() }
            ?: listOf(NotSubscriptionsUiItem())

        // The banner URL uses the imageName of the last history entry.
        return SubscriptionViewState(
            title = details.info.name,
            bannerSource = ImageSource.Url(IconUtils.buildDboUrl("static/logo/android/subscriptions/banners/${details.history.lastOrNull()?.imageName ?: ""}.png")),
            detailInfo = detailUiModels,
            history = subscriptionUiModels
        )
    }

    private fun showLoading() {
        _loadingViewState.value = LoadingViewState.Loading
    }

    private fun postViewState(viewState: SubscriptionViewState) {
        mutableViewState.value = viewState
    }

    private fun showLoaded() {
        _loadingViewState.value = LoadingViewState.Done
    }

    override fun onCleared() {
        super.onCleared()

        loadDisposable?.dispose()
    }
}
