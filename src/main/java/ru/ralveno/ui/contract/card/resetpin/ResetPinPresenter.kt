/*
 * Runs the reset-PIN request for one card and moves the screen between states. onConfirmClick
 * starts the request only in DEFAULT and otherwise closes the screen. The request runs on the io
 * scheduler, and its result comes back on the main thread to update the view. The subscription is
 * kept through addDisposable.
 */
package ru.ralveno.ui.contract.card.resetpin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.api.CardServiceApi
import ru.ralveno.data.models.ChangePinBody
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError

class ResetPinPresenter(
    private val cardId: String?,
    private val contractName: String?,
    private var viewState: ResetPinViewState
) : RxPresenter<IResetPinView>(), IResetPinPresenter, KoinComponent {
    private val cardApi: CardServiceApi by inject()
    val routing: Routing by inject()

    override fun attachView(view: IResetPinView) {
        super.attachView(view)
    }

    private fun resetPin(cardId: String?) {
        // With a null cardId nothing happens: no progress, no request and no state change.
        if (cardId != null) {
            val resetPin = { authCode: String? ->
                cardApi.changePin(ChangePinBody(cardId), authCode)
            }
            view?.showProgress(true)
            // The first call goes out without an auth code. The same lambda is passed on as
            // observableFactory, and the dismiss listener only hides the progress dialog.
            val subscription = resetPin(null)
                .resumeCompletableOnAuthError(
                    subscriptions,
                    routing,
                    observableFactory = resetPin,
                    dismissListener = {
                        onResetStarted()
                    },
                    title = "Подтвердите сброс пин-кода"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onResetSuccess() },
                    { onResetError(it) }
                )

            addDisposable(subscription)
        }
    }

    private fun onResetStarted() {
        view?.hideProgress(true)
    }

    private fun onResetSuccess() {
        view?.hideProgress(true)
        viewState = ResetPinViewState.SUCCESS

        view?.showViewState(contractName, viewState)
    }

    /**
     * viewState is left unchanged, so the next confirm tap retries the reset; FAIL is never set
     * here.
     */
    private fun onResetError(error: Throwable) {
        view?.hideProgress(true)
        view?.showError()
    }

    fun onConfirmClick() {
        if (viewState == ResetPinViewState.DEFAULT) resetPin(cardId) else view?.finish()
    }

    fun showCurrentState() {
        view?.showViewState(contractName, viewState)
    }
}
