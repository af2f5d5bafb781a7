/*
 * Drives a screen that blocks or unblocks one card contract. loadContainer fetches the contract
 * container for accountKey, stores it and derives the blocked flag. That flag decides whether
 * toggleBlock sends a block or an unblock request. Each request starts without an OTP value,
 * passes through resumeObservableOnAuthError, runs on the IO scheduler and reports on the main
 * thread. On success the cached card state is updated, the repository refreshes contracts and the
 * view is finished.
 */
package ru.ralveno.ui.contract.card.block

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.resumeObservableOnAuthError
import ru.ralveno.utils.subscribeLoadingSingle

class BlockCardPresenter(
        private val accountKey: AccountKey
) : RxPresenter<BlockCardView>(), KoinComponent {
    /**
     * Set only by onContainerLoaded. toggleBlock must not run before a present container has
     * loaded, or reading this property throws.
     */
    private lateinit var container: BaseContractContainer<*>
    // When set, toggling unblocks the card instead of blocking it
    private var blocked = false
    val contractsRepository: ContractsRepository by inject()
    val routing: Routing by inject()

    /**
     * Example: state ACTIVE with isDebitOperationsAllowed false counts as blocked, so the next
     * toggle unblocks. ACTIVE with debit allowed counts as not blocked.
     */
    private fun updateBlockedFlag(cardModel: CardDbo2Model) {
        val state = cardModel.state
        blocked =
                state == CardState.BLOCKED ||
                        state == CardState.EXPIRED ||
                        state == CardState.ACTIVE && !cardModel.isDebitOperationsAllowed
    }

    /**
     * An empty Optional shows the error. A container without a card model is still stored but
     * leaves the flag and the view untouched.
     */
    private fun onContainerLoaded(optional: Optional<*>) {
        if (optional.isPresent()) {
            val container = optional.value as BaseContractContainer<*>
            this.container = container
            container.cardDbo2Model?.let { cardModel ->
                updateBlockedFlag(cardModel)
                view?.showBlockOptions(cardModel.isAllowPermanentBlock, blocked)
            }
        } else {
            view?.showError()
        }
    }

    private fun onLoadStarted(it: Disposable) {
        view?.showLoading(true)
    }

    private fun onLoadFinished() {
        view?.setProgressVisible(false)
    }

    private fun onLoadFailed(e: Throwable) {
        view?.showError()
    }

    private fun blockCard() {
        // Logged before the card model check, so the event is sent even when the request is then
        // abandoned.
        AppMetricUtils.logStringEvent("CARD_BLOCK", "product_type", container.modelType.toString())
        val cardModel = container.cardDbo2Model ?: run {
            view?.showGenericError()
            return
        }

        // The same lambda makes the first request with a null OTP and is handed to
        // resumeObservableOnAuthError, which can invoke it again with a value.
        val call: (String?) -> Observable<ResponseBody> = { otpValue -> blockCardRequest(cardModel, otpValue) }
        view?.showLoading(true)
        addDisposable(call(null).resumeObservableOnAuthError(
                subscriptions,
                routing,
                call,
                { onBlockCancelled() },
                null
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ResponseBody> { onBlockSucceeded(it) }, Consumer<Throwable> { onBlockFailed(it) }))
    }

    /**
     * Blocking goes through observeCardLimit with the card and contract ids.
     */
    private fun blockCardRequest(model: CardDbo2Model, otpValue: String?): Observable<ResponseBody> =
            contractsRepository.observeCardLimit(otpValue, model.cardId, model.contractId)

    private fun onBlockCancelled() {
        view?.setProgressVisible(true)
    }

    private fun onBlockSucceeded(body: ResponseBody) {
        view?.setProgressVisible(true)
        // Updates the locally held model so it reads BLOCKED without waiting for the refresh
        // below.
        container.cardDbo2Model?.setState(CardState.BLOCKED)
        markContractUpdated()
        view?.finish()
    }

    private fun onBlockFailed(e: Throwable) {
        view?.setProgressVisible(true)
        view?.showGenericError()
    }

    /**
     * Mirrors blockCard but sends observeCardService and logs no analytics event.
     */
    private fun unblockCard() {
        val cardModel = container.cardDbo2Model ?: run {
            view?.showGenericError()
            return
        }

        val call: (String?) -> Observable<ResponseBody> = { otpValue -> unblockCardRequest(cardModel, otpValue) }
        view?.showLoading(true)
        addDisposable(call(null).resumeObservableOnAuthError(
                subscriptions,
                routing,
                call,
                { onUnblockCancelled() },
                null
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ResponseBody> { onUnblockSucceeded(it) }, Consumer<Throwable> { onUnblockFailed(it) }))
    }

    private fun unblockCardRequest(model: CardDbo2Model, otpValue: String?): Observable<ResponseBody> =
            contractsRepository.observeCardService(otpValue, model.cardId, model.contractId)

    private fun onUnblockCancelled() {
        view?.setProgressVisible(true)
    }

    private fun onUnblockSucceeded(body: ResponseBody) {
        view?.setProgressVisible(true)
        container.cardDbo2Model?.setState(CardState.ACTIVE)
        markContractUpdated()
        view?.finish()
    }

    private fun onUnblockFailed(e: Throwable) {
        view?.setProgressVisible(true)
        view?.showGenericError()
    }

    /**
     * Drops the repository's subscription for this contract first, then requests a contracts
     * refresh with true.
     */
    private fun markContractUpdated() {
        contractsRepository.unsubscribeContract(container.contractId)
        contractsRepository.refreshContracts(true)
    }

    /**
     * The loading callbacks show loading on subscribe and hide progress when done. The result is
     * cast to Optional before handling.
     */
    fun loadContainer() {
        addDisposable(subscribeLoadingSingle(contractsRepository.getContainerByKey(accountKey),
                { onContainerLoaded(it as Optional<*>) },
                { onLoadStarted(it) },
                { onLoadFinished() },
                { onLoadFailed(it) }
        ))
    }

    fun toggleBlock() {
        // Picks the request from the flag last derived by onContainerLoaded. The flag is not
        // flipped here; both success paths finish the view instead.
        if (blocked) unblockCard() else blockCard()
    }

    override fun onDestroy() {
        // After this reset, a reused presenter defaults to blocking until a container loads again.
        blocked = false
        super.onDestroy()
    }

    companion object {}
}
