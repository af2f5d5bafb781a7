/*
 * Presents the step status screen: it sends the application confirmation and downloads documents,
 * showing progress and errors on the attached view. Both requests are added through addDisposable.
 * Each shows progress on subscribe and hides it on success or failure, and a failure also calls
 * showError. Data such as SNILS, issuer and e-mail comes from the Koin-injected EsiaRepository.
 */
package ru.ralveno.ui.pensiontransfer.stepstatus

import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class StepStatusPresenter(private val viewState : StepStatusViewState) : RxPresenter<StepStatusView>(), KoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val contractsRepository: ContractsRepository by inject()
    val esiaRepository: EsiaRepository by inject()

    fun getEsiaAccessToken(): String {
        // Returns the repository's otpHeader, or an empty string when it is null.
        return esiaRepository.otpHeader ?: ""
    }

    fun getEsiaRedirectUrl(): String {
        return esiaRepository.issuedBy ?: ""
    }

    /**
     * Sends the application confirmation with the ESIA token and the SNILS, issuer and e-mail
     * saved earlier in the flow.
     */
    fun sendApplication(esiaToken: String) {
        // A null SNILS becomes an empty string, while issuedBy and email are passed as they are,
        // possibly null.
        addDisposable(esiaRepository.confirmApplication(esiaToken, esiaRepository.snils ?: "", esiaRepository.issuedBy, null, esiaRepository.email)
            .doOnSubscribe { view?.showProgress() }
            .subscribe({
                // On success progress is hidden, but no result reaches the view.
                view?.hideProgress()
            }, {
                view?.hideProgress()
                view?.showError()
            }))
    }

    fun downloadDocument(url : String) {
        addDisposable(contractsRepository.downloadByUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showProgress()
            }
            .subscribe({ uri ->
                view?.hideProgress()
                // The Uri arrives after observeOn(mainThread), so the view opens it on the UI
                // thread.
                view?.openUri(uri)
            }, {
                view?.hideProgress()
                view?.showError()
            }))
    }

}
