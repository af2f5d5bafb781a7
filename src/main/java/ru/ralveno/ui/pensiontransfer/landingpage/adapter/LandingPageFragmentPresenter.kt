/*
 * Loads the landing-page parameters from the repository's account status on an I/O thread and
 * delivers them to the attached view on the main thread. Both outcomes end in showParams, so the
 * view is filled whether the load succeeds or fails, and the subscription is added to the
 * presenter's composite disposable.
 */
package ru.ralveno.ui.pensiontransfer.landingpage.adapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter

/**
 * @description Presenter of [LandingPageFragment]
 */
class LandingPageFragmentPresenter : RxPresenter<LandingPageView>(), KoinComponent {

    val repository: EsiaRepository by inject()

    private fun onParamsLoaded(params: PensionTransferLandingPageParams) {
        getView()?.showParams(params)
    }

    private fun onLoadFailed(e: Throwable) {
        // The error itself is not passed on: the view receives a default-constructed params object
        // instead of any error state.
        getView()?.showParams(PensionTransferLandingPageParams())
    }

    /**
     * Запрос параметров для заполнения лендинга
     */
    fun loadLandingPageParams() {
        val disposable = repository.accountStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onParamsLoaded(it as PensionTransferLandingPageParams) }, ::onLoadFailed)

        compositeDisposable.add(disposable)
    }
}
