/*
 * Runs the close-deposit screen's requests through DepositRepository and passes the results to the
 * view. It keeps a loading flag and pushes loading, error, document, OTP-result and restart events
 * through PublishSubjects, which the view reads as hidden Observables. closeDeposit turns loading
 * on and sends the request, then on success opens a StandaloneOtpFragment dialog tagged with
 * REQUEST_CODE; its result comes back later over EventBus to onEventMainThread. Every emit is
 * gated on isAttached, which reset() sets and load() clears along with the EventBus registration,
 * and onDestroy completes all subjects, so it must come last.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import androidx.fragment.app.Fragment

import de.greenrobot.event.EventBus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit.ICloseDepositFragmentModel.CloseDepositCallback
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit.ICloseDepositFragmentModel.LoadingStatusEvent
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit.ICloseDepositFragmentModel.ShowDocuments
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.StandaloneOtpFragment
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.repositories.DepositRepository
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit.ICloseDepositFragmentModel.RestartApplicationEvent
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoadingSingle
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

class CloseDepositFragmentModel(
    private val contractId: String?,
    private val displayName: String?,
    private val isGoal: Boolean,
    private var fragment: Fragment?,
    appDepositRepository: DepositRepository
) : ICloseDepositFragmentModel {

    /**
     * A PublishSubject keeps no value, so a subscriber only sees later emissions; reset()
     * republishes the loading state to make up for this.
     */
    private val loadingStatusSubject = PublishSubject.create<LoadingStatusEvent>()

    private val errorSubject = PublishSubject.create<RequestError>()

    private val otpParamsSubject = PublishSubject.create<Any>()

    private val otpResultSubject = PublishSubject.create<StandaloneOtpResultEvent>()

    private val documentsSubject = PublishSubject.create<ShowDocuments>()

    private val restartApplicationSubject = PublishSubject.create<RestartApplicationEvent>()

    /**
     * False until reset() runs; while false, every emit helper drops its value instead of
     * buffering it.
     */
    private var isAttached = false

    /**
     * Set true before closeDeposit's request and by requestDocuments' second lambda, and set false
     * on each path that finishes a request.
     */
    private var isLoading = false

    private var depositRepository: DepositRepository = appDepositRepository

    private fun emitRequestError(v: RequestError) {
        if (isAttached) errorSubject.onNext(v)
    }

    private fun publishLoadingStatus() {
        val showLoading = isLoading

        if (isAttached)
            // Both constructor arguments get the same flag, so isLoading true yields
            // LoadingStatusEvent(true, true).
            loadingStatusSubject.onNext(LoadingStatusEvent(showLoading, showLoading))
    }

    private fun showOtpDialog(otpParams: OtpParamsModel) {
        // REQUEST_CODE is the id that onEventMainThread matches to take this dialog's result.
        val arguments = StandaloneOtpFragment.argumentsFrom(otpParams, REQUEST_CODE)
        // The extra follows isGoal: "closeGoal" for a goal and "closeDeposit" otherwise.
        arguments.putString("ShowConfirmOtpButton", if (isGoal) "closeGoal" else "closeDeposit")
        val dialog = StandaloneOtpFragment.newInstance(arguments)
        // After onDestroy the fragment is null and the dialog is not shown.
        val manager = fragment?.childFragmentManager ?: return
        dialog.show(manager, dialog.javaClass.simpleName)
    }

    private fun emitOtpResult(event: StandaloneOtpResultEvent) {
        if (isAttached) otpResultSubject.onNext(event)
    }

    private fun emitDocuments(docs: List<Pair<String, String>>) {
        if (isAttached) documentsSubject.onNext(ShowDocuments(docs))
    }

    /**
     * A goal calls renameDeposit with true, and anything else calls updateDepositName with false.
     * Both branches hand the resulting OtpParamsModel to callback.onOtpRequired and pass other
     * outcomes to onCancel or onError.
     */
    private fun executeCloseRequest(contractId: String?, displayName: String?, isGoal: Boolean, callback: CloseDepositCallback) {
        if (isGoal) {
            depositRepository.renameDeposit(contractId, displayName, true)
                .doOnError { e ->
                    if (e is InaccessibilityException) {
                        // doOnError runs before the error reaches the fourth lambda. An
                        // InaccessibilityException therefore becomes a CONTENT error carrying its
                        // messageText here, and callback.onError still receives the extracted
                        // error afterwards.
                        isLoading = false
                        publishLoadingStatus()
                        emitRequestError(
                            RequestError(
                                RequestResponseError(e.messageText, RequestResponseError.RequestResponseErrorType.UNKNOWN),
                                RequestError.RequestErrorType.CONTENT))
                    }
                }
                .subscribeLoadingSingle(
                    { otpParamsModel -> callback.onOtpRequired(otpParamsModel) },
                    { disposable ->  },
                    { callback.onCancel() },
                    { e -> callback.onError(e.extractRequestError())  }
                )
        } else {
            // Regular deposit closure
            depositRepository.updateDepositName(contractId, displayName, false)
                .doOnError { e ->
                    if (e is InaccessibilityException) {
                        // Same handling of InaccessibilityException as in the goal branch.
                        isLoading = false
                        publishLoadingStatus()
                        emitRequestError(
                            RequestError(
                                RequestResponseError(e.messageText, RequestResponseError.RequestResponseErrorType.UNKNOWN),
                                RequestError.RequestErrorType.CONTENT
                            ))
                    }
                }
                .subscribeLoadingSingle(
                    { otpParamsModel -> callback.onOtpRequired(otpParamsModel) },
                    { disposable -> },
                    { callback.onCancel() },
                    { e -> callback.onError(e.extractRequestError()) }
                )
        }
    }

    override fun requestDocuments() {
        // A null contractId is sent as an empty string.
        depositRepository.getDepositDetails(contractId ?: "")
            .map { documents ->
                val paths = mutableListOf<Pair<String, String>>()
                // Documents with a null name or path are skipped, so three documents where one has
                // no path give two pairs.
                documents.forEach { document ->
                    if (document.name != null && document.path != null) {
                        paths.add(Pair(document.name!!, document.path!!))
                    }
                }
                paths
            }
            .subscribeLoadingSingle(
                { docs ->
                    isLoading = false
                    // Loading is cleared before the documents are emitted, so the view stops its
                    // indicator first.
                    publishLoadingStatus()
                    emitDocuments(docs)
                },
                { isLoading = true; publishLoadingStatus() },
                { },
                { e ->
                    isLoading = false
                    publishLoadingStatus()
                    // If extractRequestError gives null, no error is shown, but loading has
                    // already been cleared.
                    e.extractRequestError()?.let { emitRequestError(it) }
                }
            )
    }

    override fun load() {
        // Detaches the model: after this, emits are dropped and EventBus events stop arriving
        // until reset().
        isAttached = false
        EventBus.getDefault().unregister(this)
    }

    override fun reset() {
        isAttached = true

        // The check keeps repeated reset() calls from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Republishes the current flag, so a view that attaches while a request is running still
        // sees loading.
        publishLoadingStatus()
    }

    override fun onDestroy() {
        // Once fragment is null, showOtpDialog returns without showing the dialog; the completed
        // subjects end all view subscriptions.
        fragment = null
        loadingStatusSubject.onComplete()
        errorSubject.onComplete()
        otpParamsSubject.onComplete()
        otpResultSubject.onComplete()
        documentsSubject.onComplete()
        restartApplicationSubject.onComplete()
    }

    override fun closeDeposit() {
        // Loading is published before the request starts, and each of the three callback paths
        // below turns it off again.
        isLoading = true

        publishLoadingStatus()

        executeCloseRequest(contractId, displayName, isGoal, object : CloseDepositCallback {

            override fun onError(requestError: RequestError?) {
                isLoading = false
                publishLoadingStatus()
                requestError?.let { emitRequestError(it) }
            }

            override fun onOtpRequired(otpParams: OtpParamsModel) {
                isLoading = false
                publishLoadingStatus()
                // Loading is cleared before the dialog opens; the dialog's outcome arrives later
                // via onEventMainThread.
                showOtpDialog(otpParams)
            }

            override fun onCancel() {
                isLoading = false
                publishLoadingStatus()
            }
        })
    }

    override val loadingStatus: Observable<LoadingStatusEvent> get() = loadingStatusSubject.hide()

    override val errors: Observable<RequestError> get() = errorSubject.hide()

    override val restartApplication: Observable<RestartApplicationEvent> get() = restartApplicationSubject.hide()

    override val documents: Observable<ShowDocuments> get() = documentsSubject.hide()

    /**
     * closeResult is backed by otpParamsSubject, not by the OTP result stream.
     */
    override val closeResult: Observable<Any> get() = otpParamsSubject.hide()

    override val otpStatus: Observable<StandaloneOtpResultEvent> get() = otpResultSubject.hide()

    fun onEventMainThread(event: StandaloneOtpResultEvent) {
        // Results tagged with another request id are left alone. A matching sticky event is
        // removed so that a later registration does not receive it again.
        if (event.requestId == REQUEST_CODE) {
            EventBus.getDefault().removeStickyEvent(event)
            isLoading = false
            publishLoadingStatus()
            emitOtpResult(event)
        }
    }

    /** A restart of the application was requested: the screen sends the user to the start. */
    fun onEventMainThread(event: ApplicationRestartRequiredEvent) {
        // Dropped while detached, like every other emit.
        if (isAttached) restartApplicationSubject.onNext(RestartApplicationEvent())
    }

    companion object {
        private const val REQUEST_CODE = 2001
    }
}
