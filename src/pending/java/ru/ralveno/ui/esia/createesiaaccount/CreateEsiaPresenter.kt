package ru.ralveno.ui.esia.createesiaaccount

import io.reactivex.Single
import ru.ralveno.esia.data.models.response.EsiaAccountDetails
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.isValidChecksum
import ru.ralveno.utils.resumeSingleOnAuthError

class CreateEsiaPresenter(
    private val esiaRepository: EsiaRepository,
    private val routing: Routing
) : RxPresenter<CreateEsiaView>() {

    /**
     * Logged once per presenter instance, whether or not status loads.
     */
    init {
        AppMetricUtils.logEvent("esia_confirmation_open")
    }

    fun loadAccountStatus() {
        // Uses the same details mapping as submitSnils. Any stream error shows the generic error.
        esiaRepository.loadApplicationStatus()
            .doOnSubscribe {
                viewState?.showProgress()
            }
            .n { viewState?.hideProgress() }
            .subscribe({
                it.run {
                    renderAccountDetails(details, message, title, snils)
                }
            }, {
                viewState?.showError()
            })
            .attachToDestroy()
    }

    /**
     * CONNECTED and EXIST both lead to the existing-account screen. A null or unlisted details
     * value shows the generic error. A null snils is passed as an empty string.
     */
    private fun renderAccountDetails(details: EsiaAccountDetails?, message: String?, title: String?, snils: String?) {
        when (details) {
            EsiaAccountDetails.DENIED -> viewState?.showError(message, title)
            EsiaAccountDetails.CONNECTED -> viewState?.showExistingAccount()
            EsiaAccountDetails.EXIST -> viewState?.showExistingAccount()
            EsiaAccountDetails.WAIT -> viewState?.showWait()
            EsiaAccountDetails.READY_TO_CONNECT -> viewState?.showSnils(snils.orEmpty())
            else -> viewState?.showError()
        }
    }


    fun submitSnils(snils: String) {
        // A bad checksum stops here, before any request or progress change.
        if (!snils.isValidChecksum()) {
            viewState?.showInvalidSnils()
            return
        }
        // The first attempt sends no code. On an auth error, the lambda repeats the request with
        // the code it receives, and the second lambda hides progress.
        requestEsiaAccount(snils, null)
            .resumeSingleOnAuthError(subscriptions, routing, {
                requestEsiaAccount(snils, it)
            }, {
                viewState?.hideProgress()
            }, null)
            .subscribe(
                {
                    // analytics
                    AppMetricUtils.logEvent("esia_confirmation_success")

                    viewState?.hideProgress()
                    renderAccountDetails(it.details, it.message, it.title, it.snils)
                },
                {
                    // analytics
                    AppMetricUtils.logEvent("esia_confirmation_error")

                    viewState?.hideProgress()
                    viewState?.showError()
                }
            ).attachToDestroy()
    }

    private fun requestEsiaAccount(snils: String, code: String?): Single<EsiaAccountStatusResponse> {
        // Only code and snils are sent; the remaining three arguments are always null.
        return esiaRepository.confirmApplication(code, snils, null, null, null)
    }
}
