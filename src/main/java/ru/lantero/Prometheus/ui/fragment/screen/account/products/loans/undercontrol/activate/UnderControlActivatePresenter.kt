/*
 * Runs the pack activation for one agreement and keeps a four-value state that decides what the
 * screen's single action button does. handleAction starts the confirmAgreement request in START or
 * ERROR and closes the view in SUCCESS or BUSINESS_ERROR. The request is wrapped by
 * resumeSingleOnAuthError, which can re-run it with a token. Its outcome sets the state and picks
 * a view method. Success also unsubscribes the contract and forces a contracts refresh.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.activate

import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.subscribeLoadingSingle

class UnderControlActivatePresenter(private val agreeId: String, private val serviceModel: UnderControlPackServiceModel?) :
    RxPresenter<UnderControlActivateView>(), KoinComponent {
    private val contractsRepository: ContractsRepository by inject()
    private val routing: Routing by inject()

    private var state = ActivationState.START

    override fun attachView(view: UnderControlActivateView) {
        super.attachView(view)
        // With a null model nothing is shown and the fragment's adapter is never attached.
        serviceModel?.let {
            view.showServiceModel(it)
        }
    }

    private fun activate() {
        // This is a local function so the auth-resume step can re-issue the same request with a
        // token; the first attempt sends a null token.
        fun requestActivation(token: String?) = contractsRepository.confirmAgreement(token, agreeId)

        requestActivation(null)
            .resumeSingleOnAuthError(subscriptions, routing, ::requestActivation, { onRequestStarted() }, null)
            .subscribeLoadingSingle(
                { onActivationSucceeded(it) },
                { onLoadingStart(it) },
                { onRequestFinished() },
                { onActivationFailed(it) }
            )
            .also { addDisposable(it) }
    }

    private fun onActivationSucceeded(response: JsonObject) {
        // The state changes before the view updates, so the "got it" tap that follows reaches
        // handleAction as SUCCESS and closes the screen.
        state = ActivationState.SUCCESS

        view?.showActivationSuccess()

        contractsRepository.unsubscribeContract(agreeId)
        contractsRepository.refreshContracts(true)
    }

    private fun onLoadingStart(disposable: Disposable) {
        view?.showProgress()
    }

    private fun onRequestStarted() {
        view?.hideProgress()
    }

    private fun onRequestFinished() {
        view?.hideProgress()
    }

    private fun onActivationFailed(e: Throwable) {
        // Every failure is reported to routing first. Only a WARNING_MESSAGE response error counts
        // as a business error with its own text. Any other error type, or a cause that is not a
        // RequestResponseError, becomes ERROR, which shows the retry dialog.
        routing.onRequestFailed()

        when (val error = e.extractRequestError()?.cause) {
            is RequestResponseError -> when (error.type) {
                RequestResponseError.RequestResponseErrorType.WARNING_MESSAGE -> {
                    state = ActivationState.BUSINESS_ERROR
                    view?.showError(error.message)
                }
                else -> {
                    state = ActivationState.ERROR
                    view?.showGeneralError()
                }
            }
            else -> {
                state = ActivationState.ERROR
                view?.showGeneralError()
            }
        }
    }

    fun handleAction() {
        // ERROR allows a retry through activate, while BUSINESS_ERROR is final and only closes.
        when (state) {
            ActivationState.START, ActivationState.ERROR -> activate()
            ActivationState.SUCCESS, ActivationState.BUSINESS_ERROR -> {
                view?.close()
            }
        }
    }
}
