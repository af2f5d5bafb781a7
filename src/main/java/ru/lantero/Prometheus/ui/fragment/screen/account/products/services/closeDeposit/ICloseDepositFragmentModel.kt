package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import io.reactivex.Observable
import ru.lantero.Prometheus.ui.IModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel

/**
 * Streams for the close-deposit flow: loading state, errors, documents, the close result and OTP
 * status.
 */
interface ICloseDepositFragmentModel : IModel {

    /**
     * Outcome of a close request: an OTP step, a cancellation or a request error.
     */
    interface CloseDepositCallback {
        fun onOtpRequired(otpParams: OtpParamsModel)

        fun onCancel()

        fun onError(error: RequestError)
    }

    val loadingStatus: Observable<LoadingStatusEvent>

    val errors: Observable<*>

    val documents: Observable<ShowDocuments>

    val closeResult: Observable<*>

    val otpStatus: Observable<*>

    override fun reset()

    override fun load()

    /**
     * isBlockUI marks loading during which input should be blocked.
     */
    class LoadingStatusEvent(val isLoading: Boolean, val isBlockUI: Boolean)

    class RestartApplicationEvent

    class ShowDocuments(val documents: List<*>)
}
