/*
 * Drives the loyalty landing screen, with its text and state fixed by constructor arguments and
 * its repositories injected through Koin. When a view attaches, it shows either success or the
 * cost (bonus or plain), plus any promo text. Loading a URL downloads it through the contracts
 * repository and passes the resulting Uri to the view. Activation first works out a contract
 * number, then sends the activation request with auth-error resumption. Every subscription is
 * registered with addDisposable, and results are observed on the Android main thread.
 */
package ru.ralveno.ui.loyality.landing

import android.net.Uri
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.R
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class LoyaltyLandingPresenter(
        private val agreeId: String?,
        private val loyaltyType: String,
        private val cost: String,
        private val hasBonuses: Boolean,
        private val showSuccess: Boolean,
        private val promoText: String
) : RxPresenter<LoyaltyLandingView>(), KoinComponent {

    /**
     * Koin's `by inject()` resolves each repository lazily, on first access rather than at
     * construction.
     */
    private val configRepository: ConfigRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    private val loyaltyRepository: LoyaltyRepository by inject()
    private val resourceRepository: ResourceRepository by inject()

    /**
     * showLoading runs when the subscription starts, and both onUrlLoaded and onUrlError hide
     * progress, so the spinner is cleared whichever way the download ends.
     */
    fun loadUrl(url: String) {
        contractsRepository.downloadByUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::onUrlLoaded, this::onUrlError)
                .also(::addDisposable)
    }

    fun activateLoyalty() {
        // "dashboard" is a special value: the number then comes from the dashboard model's master
        // account, and a null anywhere in that chain yields null.
        val agreeNumber = if (agreeId == "dashboard") {
            contractsRepository.getDashboardModel()?.masterAccount?.contractNumber
        } else {
            agreeId
        }

        // A null, empty or whitespace-only number shows the error and sends no request.
        if (agreeNumber.isNullOrBlank()) {
            view?.showError()
            return
        }

        // This lambda is called here with null and also handed to resumeSingleOnAuthError, so
        // every call reuses this loyaltyType (the approve call takes no agreement number).
        val requestFunction: (String?) -> Single<ResponseBody> = {
            loyaltyRepository.activateLoyalty(it, loyaltyType)
        }

        // The first attempt passes null, and the resume operator receives routing, this same
        // lambda for repeating the request, hideLoading and the unable-to-activate text.
        requestFunction(null)
                .resumeSingleOnAuthError(
                        subscriptions,
                        getKoin().get<Routing>(),
                        requestFunction,
                        { hideLoading() },
                        resourceRepository.getString(R.string.dbo__multibonus_unable_activate))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestSuccess, this::onRequestError)
                .also(::addDisposable)
    }

    /**
     * The `view` parameter shadows the nullable property, so no null checks are needed here.
     */
    override fun attachView(view: LoyaltyLandingView) {
        super.attachView(view)

        when {
            // The early return skips the promo text, so a success state shows nothing else. For
            // example, showSuccess=false, hasBonuses=true and promoText="" call only
            // showBonusCost(cost).
            showSuccess -> {
                view.showSuccess()
                return
            }
            hasBonuses -> view.showBonusCost(cost)
            else -> view.showCost(cost)
        }

        // Only the empty string is skipped, so whitespace-only promo text is still shown.
        if (promoText.isNotEmpty()) {
            view.showPromoText(promoText)
        }
    }

    fun openAboutProgram() {
        // This looks for a page named exactly "AboutProgram". If the card config, bonus config,
        // page list or match is missing, the fixed fallback address is used.
        val aboutProgramUrl = configRepository.getCardConfig()?.multibonusConfigModel?.pagesUrl
                ?.find { it.name == "AboutProgram" }
                ?.pageUrl
                ?: "https://www.bank.example/multibonus"

        view?.showAboutPage(aboutProgramUrl)

    }

    fun loadDefaultUrl() {
        // The value of the config key itself is used as the URL to download.
        loadUrl(configRepository.getConfigKey())
    }

    /**
     * The unused parameter is there to match the Disposable consumer that doOnSubscribe expects.
     */
    private fun showLoading(ignore: Disposable) {
        view?.showProgress()
    }

    private fun onUrlLoaded(uri: Uri) {
        view?.hideProgress()
        view?.openUri(uri)
    }

    private fun onUrlError(error: Throwable) {
        view?.hideProgress()
        view?.showAlert(R.string.dbo__alert_error)
    }

    private fun hideLoading() {
        view?.hideProgress()
    }

    /**
     * The response body is not read, so any completed response counts as success.
     */
    private fun onRequestSuccess(response: ResponseBody) {
        view?.showSuccess()
    }

    private fun onRequestError(error: Throwable) {
        view?.showError()
    }
}
