package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import io.reactivex.Observable
import ru.lantero.Prometheus.ui.IModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.events.StandaloneOtpResultEvent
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

        fun onError(error: RequestError?)
    }

    val loadingStatus: Observable<LoadingStatusEvent>

    val errors: Observable<RequestError>

    val restartApplication: Observable<RestartApplicationEvent>

    val documents: Observable<ShowDocuments>

    val closeResult: Observable<*>

    val otpStatus: Observable<StandaloneOtpResultEvent>

    override fun reset()

    override fun load()

    /** Sends the close request; an OTP step, a cancellation or an error follows. */
    fun closeDeposit()

    /** Loads the documents of the deposit for the agreement link. */
    fun requestDocuments()

    /**
     * blockUI marks loading during which input should be blocked.
     */
    class LoadingStatusEvent(val loading: Boolean, val blockUI: Boolean)

    class RestartApplicationEvent

    class ShowDocuments(val documents: List<*>)
}
