/*
 * Drives the ESIA account confirmation screen: it either loads the current application status or
 * submits a SNILS through EsiaRepository. In both flows the response details are mapped by
 * renderAccountDetails onto one CreateEsiaView call. Progress is shown on subscribe and hidden
 * when the request ends, and each subscription is registered with addDisposable.
 */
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

    init {
        // The opening analytics event is logged once per presenter instance, at construction.
        AppMetricUtils.logEvent("esia_confirmation_open")
    }

    fun loadAccountStatus() {
        esiaRepository.loadApplicationStatus()
            .map { it as EsiaAccountStatusResponse }
            .doOnSubscribe {
                view?.showProgress()
            }
            .doFinally { view?.hideProgress() }
            .subscribe({
                it.run {
                    renderAccountDetails(details, message, title, snils)
                }
            }, {
                view?.showError()
            })
            .also(::addDisposable)
    }

    private fun renderAccountDetails(details: EsiaAccountDetails?, message: String?, title: String?, snils: String?) {
        // A null details value, or one not listed here, falls to the generic error with default
        // text.
        when (details) {
            EsiaAccountDetails.DENIED -> view?.showError(message, title)
            EsiaAccountDetails.CONNECTED -> view?.showExistingAccount()
            EsiaAccountDetails.EXIST -> view?.showExistingAccount()
            EsiaAccountDetails.WAIT -> view?.showWait()
            // A missing SNILS is passed on as an empty string.
            EsiaAccountDetails.READY_TO_CONNECT -> view?.showSnils(snils.orEmpty())
            else -> view?.showError()
        }
    }


    fun submitSnils(snils: String) {
        // The checksum is checked locally, so an invalid SNILS never reaches the repository.
        if (!snils.isValidChecksum()) {
            view?.showInvalidSnils()
            return
        }
        requestEsiaAccount(snils, null)
            .resumeSingleOnAuthError(subscriptions, routing, {
                requestEsiaAccount(snils, it)
            }, {
                view?.hideProgress()
            }, null)
            .doOnSubscribe { view?.showProgress() }
            .subscribe(
                {
                    // analytics
                    AppMetricUtils.logEvent("esia_confirmation_success")

                    // Progress is hidden by hand here, since this chain has no doFinally.
                    view?.hideProgress()
                    renderAccountDetails(it.details, it.message, it.title, it.snils)
                },
                {
                    // analytics
                    AppMetricUtils.logEvent("esia_confirmation_error")

                    view?.hideProgress()
                    view?.showError()
                }
            ).also(::addDisposable)
    }

    private fun requestEsiaAccount(snils: String, code: String?): Single<EsiaAccountStatusResponse> {
        // Only the code and SNILS are sent; the remaining three arguments are null.
        return esiaRepository.confirmApplication(code, snils, null, null, null)
    }
}
