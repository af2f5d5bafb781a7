/*
 * Sends one employee rating to EmployeeRepository and passes the outcome to the attached view.
 * submitRating subscribes to rateEmployee, and the resulting Disposable is kept through
 * addDisposable. Every view call uses ?., so it is skipped when no view is attached.
 */
package ru.ralveno.ui.rate.employee

import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.postbankdbo.model.common.EmployeeRateType
import ru.ralveno.data.repositories.EmployeeRepository
import ru.ralveno.ui.base.mvp.RxPresenter

public class EmployeeRatePresenter(
    private val rateType: EmployeeRateType?,
    private val agreementId: String?,
) : RxPresenter<EmployeeRateView>(), KoinComponent {

    public val repository: EmployeeRepository by inject()

    private fun startLoading(d: Disposable) {
        view?.showProgress()
        view?.hideRatingBar()
    }

    private fun finishLoading() {
        view?.hideProgress()
    }

    private fun handleSuccess(data: String) {
        // The string from rateEmployee is handed over unchanged as the QR payload.
        view?.showQrCode(data)

    }

    private fun handleError(e: Throwable) {
        view?.showError()
    }

    /**
     * The float is truncated with toInt, so 3.5 stars are sent as 3. With a null rateType the call
     * returns before anything is shown or requested.
     */
    public fun submitRating(rate: Float) {
        if (rateType == null) {
            return
        }

        // Progress is shown and the rating bar hidden on subscribe. doOnTerminate restores the button
        // before both success and error are handled.
        addDisposable(
            repository.rateEmployee(rate.toInt(), rateType, agreementId)
            .doOnSubscribe(::startLoading)
            .doOnTerminate(::finishLoading)
            .subscribe(::handleSuccess, ::handleError)
        )
    }
}
