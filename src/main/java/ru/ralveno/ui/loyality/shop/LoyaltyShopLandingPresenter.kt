/*
 * Drives the loyalty shop landing screen for one loyalty type. On attach it picks the waiting or
 * connect panel from the flag, and on start it loads the loyalty details text. On the connect tap
 * it requests loyalty activation and switches to the waiting panel when that succeeds. The details
 * load keeps its own disposable so a repeat load cancels the previous one, while activation
 * subscriptions go into the shared subscriptions.
 */
package ru.ralveno.ui.loyality.shop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class LoyaltyShopLandingPresenter(
    private val loyaltyType: String,
    private val isWaiting: Boolean
) : RxPresenter<LoyaltyShopLandingView>(), KoinComponent {

    private val loyaltyRepository: LoyaltyRepository by inject()
    private val loyaltyInteractor: LoyaltyInteractor by inject()
    private val resourceRepository: ResourceRepository by inject()

    private var loadDisposable: Disposable? = null

    private fun requestLoyalty(pin: String?) =
        loyaltyRepository.activateLoyalty(pin, loyaltyType)

    private fun hideLoading() {
        view?.hideProgress()
    }

    private fun onShopLoaded(body: ResponseBody) {
        view?.showWaiting()
    }

    private fun onShopError(e: Throwable) {
        view?.showError()
    }

    private fun loadLoyaltyInfo() {
        // Disposing first keeps a second onStart from leaving two loads running. This disposable
        // is not in subscriptions, so onDestroy clears it separately.
        loadDisposable?.dispose()
        loadDisposable = loyaltyInteractor
            .loadLoyaltyDetails(loyaltyType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadingStart() }
            .doFinally { onLoadingEnd() }
            .subscribe(
                { onInfoLoaded(it as Optional<String>) },
                { onInfoError(it) })
    }

    private fun onInfoLoaded(optional: Optional<String>) {
        // An absent value is shown as an empty string.
        view?.showInfo(optional.value ?: "")
    }

    private fun onInfoError(e: Throwable) {
        // A failed load is shown as a message in the info text, not in the error dialog.
        view?.showInfo(resourceRepository.getString(R.string.error_loading_loyalty_info))
    }

    private fun onLoadingStart() {
        view?.showProgress()
    }

    private fun onLoadingEnd() {
        view?.hideProgress()
    }

    fun loadShop() {
        // The first request goes out without a pin. The auth-error helper is given requestLoyalty,
        // hideLoading and a label for the operation, and the response body is ignored on success.
        requestLoyalty(null).resumeSingleOnAuthError(
            subscriptions,
            getKoin().get<Routing>(),
            ::requestLoyalty,
            ::hideLoading,
            resourceRepository.getString(R.string.operation_name_loyalty_pin)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onShopLoaded, ::onShopError)
            .also { subscriptions.add(it) }
    }

    override fun onStart() {
        super.onStart()
        loadLoyaltyInfo()
    }

    override fun attachView(view: LoyaltyShopLandingView) {
        super.attachView(view)
        if (isWaiting) {
            view.showWaiting()
        } else {
            view.showConnect()
        }
    }

    fun onLinkClicked(url: String) {
        view?.openUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadDisposable?.dispose()
    }
}
