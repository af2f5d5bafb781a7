/*
 * Requests the payment QR code for agreeId through LoanRepository.confirmLoan and publishes the
 * outcome in viewData. The request is wrapped with resumeSingleOnAuthError, which also gets the
 * subscriptions, routing, the factory sourceValue and setLoadingDone. subscribeLoadingSingleSource
 * then sends success to postQrCode and failure to postError. Both handlers use postValue, so they
 * may run on any thread.
 */
package ru.ralveno.loans.ui.creditline.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.models.loan.poscredit.PosCreditPaymentQrCodeModel
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

internal class PaymentQrCodeViewModel(
    private val loanRepository: LoanRepository,
    private val routing: Routing,
    private val agreeId: String?
) : BaseViewModel() {

    private val mutableViewData = MutableLiveData<PaymentQrCodeViewState>()
    val viewData: LiveData<PaymentQrCodeViewState>
        get() = mutableViewData

    fun generateQrCode() {
        // A null agreeId makes the call a no-op: no request is made and no state is posted.
        val parameter = agreeId ?: return
        // The factory fixes agreeId, so only the OTP header varies between requests built from it.
        val sourceValue: (String?) -> Single<PosCreditPaymentQrCodeModel> = {
            requestQrCode(it, parameter)
        }
        // the first request is sent without an OTP header
        subscribeLoadingSingleSource(
            sourceValue(null).resumeSingleOnAuthError(
                disposables = subscriptions,
                router = routing,
                observableFactory = sourceValue,
                ::setLoadingDone,
                null
            ),
            ::postQrCode,
            ::postError
        )
    }

    private fun setLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun requestQrCode(token: String?, agreeId: String): Single<PosCreditPaymentQrCodeModel> {
        return loanRepository.confirmLoan(token, agreeId)
    }

    private fun postError(it: Throwable) {
        // Every failure maps to the same state, and the throwable is not used.
        mutableViewData.postValue(CloseWithError)
    }

    private fun postQrCode(it: PosCreditPaymentQrCodeModel) {
        // The image is passed on unchanged; the fragment strips any data-URI prefix before
        // decoding.
        mutableViewData.postValue(ShowQrCode(it.width, it.height, it.image))
    }
}
