/*
 * Loads subscription data when the view model is created, maps it into a view state on an IO
 * thread and publishes it on the main thread through state. A load failure opens the generic error
 * screen: its cancel and close actions emit closeEvents, and its retry runs the load again. The
 * running subscription is kept in loadDisposable and disposed in onCleared.
 */
package ru.ralveno.subscriptions.presentation.featureinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.subscriptions.data.models.AboutSubscriptionsModel
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionsViewModel
import ru.ralveno.subscriptions.presentation.featureinfo.mappers.SubscriptionAboutToFeatureInfoMapper
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

class SubscriptionFeatureInfoViewModel(
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val subscriptionAboutToFeatureInfoMapper: SubscriptionAboutToFeatureInfoMapper,
    private val routing: Routing
) : BaseSubscriptionsViewModel() {

    private val moneyStringBuilder = MoneyUtils.MoneyStringBuilder()

    private val mutableState = MutableLiveData<SubscriptionFeatureInfoViewState>()
    val state: LiveData<SubscriptionFeatureInfoViewState> = mutableState

    private val closeEvent = SingleLiveEvent<Unit>()
    val closeEvents: LiveData<Unit> = closeEvent

    private var loadDisposable: Disposable? = null

    init {
        loadFeatureInfo()
    }

    private fun loadFeatureInfo() {
        // If the interactor emits another model type, the cast inside map throws, and RxJava
        // routes that exception to onLoadError just like a failed request.
        loadDisposable = subscriptionsInteractor.getSubscriptions()
            .subscribeOn(Schedulers.io())
            .map { subscriptionAboutToFeatureInfoMapper.map(it as AboutSubscriptionsModel) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableState.value = it }, ::onLoadError)
    }

    private fun onLoadError(th: Throwable) {
        routing.genericError(
            onCancelAction = { closeAction() },
            onCloseAction = { closeAction() },
            onRetryAction = ::loadFeatureInfo
        )
    }

    override fun onCleared() {
        // Disposing here stops a pending load from writing state after the view model is gone.
        loadDisposable?.dispose()
        super.onCleared()
    }

    fun closeAction() {
        closeEvent.value = Unit
    }
}
