package ru.ralveno.ui.pensiontransfer.stepstatus

import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class StepStatusPresenter(private val viewState : StepStatusViewState) : RxPresenter<StepStatusView>(), KoinComponent {
    private val contractsRepository: ContractsRepository by inject()
    val esiaRepository: EsiaRepository by inject()

    fun getEsiaAccessToken(): String {
        return esiaRepository.getOtpHeader()
    }

    fun getEsiaRedirectUrl(): String {
        return esiaRepository.getIssuedBy()
    }

    fun downloadDocument(url : String) {
        collect(contractsRepository.downloadByUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe is not moved by observeOn, so this runs on the subscribing thread.
                view?.showProgress()
            }
            .subscribe({ uri ->
                view?.hideProgress()
                view?.openUri(uri)
            }, {
                // Progress is hidden on both outcomes, so the spinner never stays after a failure.
                view?.hideProgress()
                view?.showError()
            }))
    }

}
