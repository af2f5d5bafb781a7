/*
 * Runs tokenization of one card through the wallet flow chosen by the provider string and reports
 * each step to the attached view. Each flow calls MobilePaymentsRepository, and the Samsung,
 * Google and Mir requests run on the computation scheduler and deliver results on the main thread.
 * All subscriptions go through addDisposable. The Samsung path checks wallet readiness first,
 * possibly waiting for one pay event, then fetches a payment token and binds it. Call attachView
 * before startTokenization, because the callbacks go through view.
 */
package ru.ralveno.ui.contract.card

import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.mobilepay.samsung.model.AddCardStatus
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.ui.base.mvp.RxPresenter

class TokenizeCardPresenter(
    private val card: CardDbo2Model?,
    private val provider: String?
) : RxPresenter<TokenizeCardView>(), KoinComponent {
    
    private val repository: MobilePaymentsRepository by inject()

    private fun startSamsungPay() {
        when (repository.getSamsungPayState()) {
            // Two status codes clear pay data or start the pay flow and end there; any other code
            // waits for the first pay event and goes on only if it reports ready.
            SamsungPayState.SPAY_NOT_READY -> when (repository.getPayStatusCode()) {
                -356 -> repository.clearPayData()
                -357 -> repository.startPayFlow()
                else -> addDisposable(repository.observePayEvents()
                    .take(1)
                    .subscribe({
                        // A non-status event fails this cast, and RxJava's lambda observer passes
                        // that to onSamsungStatusError.
                        when ((it as SamsungPayStatus).status) {
                            SamsungPayState.SPAY_READY -> requestSamsungToken()
                            else -> view?.showError()
                        }
                    }, ::onSamsungStatusError))
            }
            // States other than ready or not-ready do nothing, so the view stays unchanged.
            SamsungPayState.SPAY_READY -> requestSamsungToken()
            else -> { }
        }
    }

    private fun onSamsungStatusError(e: Throwable) {
        view?.showError()
    }

    private fun startGooglePay() {
        // With no card, the error shows without progress ever being displayed.
        card?.let {
            addDisposable(repository.getPayCardInfo(it.cardId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress()
                }
                .subscribe({ onGoogleTokenReceived(it as TokenModel) }, ::onGoogleTokenError))
        } ?: view?.showError()
    }

    private fun onGoogleTokenReceived(tokenModel: TokenModel) {
        view?.showMessage(tokenModel.inaccessibilityMessage)
        view?.showTokenForCard(tokenModel.payload, card)
    }

    private fun onGoogleTokenError(e: Throwable) {
        view?.hideProgress()
        view?.showError()
    }

    private fun startMirPay() {
        // The object emitted by unbindCard is cast to TokenModel, and its payload is shown as the
        // Mir token.
        card?.let {
            addDisposable(repository.unbindCard(it.cardId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress()
                }
                .subscribe({ onMirTokenReceived(it as TokenModel) }, ::onMirTokenError))
        } ?: view?.showError()
    }

    private fun onMirTokenReceived(tokenModel: TokenModel) {
        view?.hideProgress()
        view?.showMessage(tokenModel.inaccessibilityMessage)
        view?.showToken(tokenModel.payload)
    }

    private fun onMirTokenError(e: Throwable) {
        view?.hideProgress()
        view?.showError()
    }

    private fun requestSamsungToken() {
        if (card == null) {
            view?.showError()
            return
        }
        // Token fetch and bind are chained with flatMap, so the bind starts only after a token
        // arrives. Both run on the computation thread, and the result returns on the main thread.
        addDisposable(
            repository.getPaymentToken(card.cardId, card.paymentSystem)
                .flatMap { tokenModel -> prepareSamsungToken(tokenModel) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showSamsungLoading() }
                .subscribe(::onAddCardStatus, ::onSamsungAddCardError)
        )
    }

    /**
     * This runs off the main thread, so the message is posted with scheduleDirect. card!! relies
     * on the early return in requestSamsungToken, its only caller.
     */
    private fun prepareSamsungToken(tokenModel: TokenModel): ObservableSource<*> {
        AndroidSchedulers.mainThread().scheduleDirect { view?.showMessage(tokenModel.inaccessibilityMessage) }
        return repository.bindCard(tokenModel.payload, card!!)
    }

    private fun showSamsungLoading() {
        view?.showProgress()
    }

    private fun onAddCardStatus(o: Any?) {
        // Values that are not AddCardStatus, and statuses other than success or fail, are ignored
        // and leave progress showing.
        when ((o as? AddCardStatus)?.status) {
            AddCardStatus.Status.ON_SUCCESS -> {
                view?.hideProgress()
                view?.onCardAdded()
            }
            AddCardStatus.Status.ON_FAIL -> {
                view?.hideProgress()
                view?.showError(o.error)
            }
            else -> { }
        }
    }

    private fun onSamsungAddCardError(e: Throwable) {
        view?.hideProgress()
        view?.showError(e.toString())
    }

    /**
     * Matching is exact and case-sensitive; a null or unknown provider starts nothing.
     */
    fun startTokenization() {
        when (provider) {
            "Samsung"  -> startSamsungPay()
            "Google" -> startGooglePay()
            "MIR" -> startMirPay()
        }
    }

    override fun attachView(view: TokenizeCardView) {
        super.attachView(view)
        // Missing parts become empty strings. For example, displayName "Visa" with a null number
        // gives "Visa " with a trailing space.
        val cardFullNumber = "${card?.displayName ?: ""} ${card?.number ?: ""}"
        view.setCardTitle(cardFullNumber)
    }

}
