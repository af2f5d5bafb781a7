/*
 * Decides which showcase cards still need a mobile-pay token and runs tokenization through either
 * a Samsung Pay path or a Mir path. Each outcome goes to the view through `results`,
 * inaccessibility texts go through `messages`, and the progress indicator is driven by
 * `_loadingViewState`. `onWalletSelected` picks the path. The Samsung path checks the pay state
 * and status code, then gets a payment token and links the card. The Mir path checks pay status,
 * then either asks the view for a dialog or unbinds the card and hands back an intent to continue.
 * `finishSetup` resets pay data and forces a contract refresh.
 */
package ru.ralveno.ui.tokenize

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.ralveno.R
import ru.ralveno.data.model.NonTokenizeContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.tokenize.NonTokenizedCardsForShowcase
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class ConnectNonTokenizedCardsViewModel(
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val contractsRepository: ContractsRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    /**
     * Holds the latest screen state. An outcome is written only when a flow reaches a result, so
     * some early returns leave it unchanged.
     */
    private val results = MutableLiveData<ConnectNonTokenizeCardsState>()
    private val messages = MutableLiveData<CharSequence>()

    fun getResults(): LiveData<ConnectNonTokenizeCardsState> = results

    fun getMessages(): LiveData<CharSequence> = messages

    /**
     * A showcase card is kept when a dashboard card with the same id can have mobile pay enabled
     * but does not, or does not have it enabled while a pay is in progress. A null dashboard model
     * gives an empty list. A card matched in several contracts is added once per match.
     */
    fun filterNonTokenizedCards(nonTokenizedCardsModel: NonTokenizedCardsForShowcase): List<BaseModelContainer<*>> {
        val needTokenizeModels = arrayListOf<BaseModelContainer<*>>()
        val cards = nonTokenizedCardsModel.cards.map { NonTokenizeContainer(it) }
        cards.forEach { cardContainer ->
            val dbo2Model = contractsRepository.getDashboardModel()
            dbo2Model?.contracts?.forEach { contract ->
                contract.cards.forEach { card ->
                    if (card.cardId == cardContainer.model.cardUid) {
                        // Example: canEnable=true, enabled=false is kept. canEnable=false,
                        // enabled=false is kept only if a pay is in progress. enabled=true is
                        // never kept.
                        if (card.isCanMpayEnable && !card.isMpayEnabled) {
                            needTokenizeModels.add(cardContainer)
                        } else if (!card.isMpayEnabled && mobilePaymentsRepository.isPayInProgress()) {
                            needTokenizeModels.add(cardContainer)
                        }
                    }
                }
            }
        }
        return needTokenizeModels
    }

    /**
     * True when `parsePayResult` gives null or an empty value for the returned intent.
     */
    fun isEmptyResult(data: Intent) = mobilePaymentsRepository.parsePayResult(data).isNullOrEmpty()

    fun onWalletSelected(
        selectedItem: BaseContractContainer<*>?,
        walletType: String
    ) {
        // Exact string match. Any other wallet type, including an unknown one, goes down the Mir
        // path.
        if (walletType == "samsungWallet" || walletType == "samsungPay") {
            tokenizeWithSamsungPay(selectedItem)
        } else {
            tokenizeWithMir(selectedItem)
        }
    }

    private fun tokenizeWithSamsungPay(selectedItem: BaseContractContainer<*>?) {
        // A null selection ends the call without emitting any state.
        selectedItem ?: return
        // Any state other than ready or not ready falls into the empty `else` and does nothing.
        when (mobilePaymentsRepository.getSamsungPayState()) {
            SamsungPayState.SPAY_READY -> tokenizeCard(selectedItem)
            SamsungPayState.SPAY_NOT_READY -> {
                when (mobilePaymentsRepository.getPayStatusCode()) {
                    // These two codes are handled locally and emit no result to the view.
                    SAMSUNG_PAY_VERSION_SKIP -> {
                        mobilePaymentsRepository.clearPayData()
                    }
                    SAMSUNG_PAY_NOT_CONFIGURED -> {
                        mobilePaymentsRepository.startPayFlow()
                    }
                    else -> {
                        mobilePaymentsRepository.observePayEvents()
                        // Each event is cast to `SamsungPayStatus`. A ready status tokenizes the
                        // card, while any other status or a stream error emits the common error.
                        // No schedulers are set on this chain.
                        addToSubscription(
                            mobilePaymentsRepository.observePayEvents()
                                .subscribe({ status ->
                                    when ((status as SamsungPayStatus).status) {
                                        SamsungPayState.SPAY_READY -> tokenizeCard(selectedItem)
                                        else -> results.value = Error(resourceRepository.getString(R.string.error_common))
                                    }
                                }, {
                                    results.value = Error(resourceRepository.getString(R.string.error_common))
                                })
                        )
                    }
                }
            }
            else -> {}
        }
    }

    private fun tokenizeWithMir(selectedItem: BaseContractContainer<*>?) {
        selectedItem ?: return
        // Loading is shown on subscribe and cleared in `doFinally`. Work runs on io, and the
        // result is observed on the main thread so LiveData can be set directly.
        subscriptions.add(mobilePaymentsRepository.getMobilePayStatusObservable(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doFinally { _loadingViewState.value = LoadingViewState.Done }
            .subscribe({
                // Checks run in order. The first matching branch wins, so an unavailable pay shows
                // info even while a pay is in progress.
                when {
                    !mobilePaymentsRepository.isSamsungPayAvailable() -> {
                        results.value = ShowMirPayInfo
                        _loadingViewState.value = LoadingViewState.Done
                    }
                    mobilePaymentsRepository.isPayInProgress() -> {
                        results.value = ShowMirPayAuthDialog
                        _loadingViewState.value = LoadingViewState.Done
                    }
                    else -> {
                        val cardId = selectedItem.getCardId()
                        startTokenizeCard(cardId)
                    }
                }
            }, {
                results.value = Error(resourceRepository.getString(R.string.error_common))
            })
        )
        // Called only after the status subscription above has been registered.
        mobilePaymentsRepository.initPay()
    }

    private fun startTokenizeCard(cardId: String) {
        // The unbind result is cast to `TokenModel`, and its payload is used to request the Mir
        // pay intent.
        val observeOn = mobilePaymentsRepository.unbindCard(cardId)
            .map { it as TokenModel }
            .flatMap { tokenModel ->
                val inaccessibilityMessage = tokenModel.inaccessibilityMessage
                if (inaccessibilityMessage?.isNotEmpty() == true) {
                    // `postValue` is used because this lambda may run off the main thread.
                    messages.postValue(inaccessibilityMessage)
                }
                mobilePaymentsRepository.getMirPayIntent(tokenModel.payload)
            }
        // A non-null intent lets the view continue with Mir. A null value or an error emits the
        // common error.
        observeOn.subscribeLoading(Consumer {
            if (it != null) {
                onTokenizeContinue(it)
            } else {
                results.value = Error(resourceRepository.getString(R.string.error_common))
            }
        }, Consumer {
            results.value = Error(resourceRepository.getString(R.string.error_common))
        })
    }

    private fun tokenizeCard(selectedItem: BaseContractContainer<*>) {
        val dataCard = selectedItem.cardDbo2Model
        // With no dashboard card or no payment system, nothing is requested and no state is
        // emitted.
        dataCard?.paymentSystem?.let { paySys ->
            val cardId = selectedItem.cardId
            // The same payment system is used for both the token request and the card link. Any
            // emission from the link counts as success.
            val observeOn = mobilePaymentsRepository.getPaymentToken(cardId, paySys)
                .flatMap { tokenModel ->
                    val inaccessibilityMessage = tokenModel.inaccessibilityMessage
                    if (inaccessibilityMessage?.isNotEmpty() == true) {
                        messages.postValue(inaccessibilityMessage)
                    }
                    mobilePaymentsRepository.linkPayCard(tokenModel.payload, paySys)
                }
            observeOn.subscribeLoading(Consumer<Any> { emitTokenizeSuccess()
            }, Consumer { results.value = Error(resourceRepository.getString(R.string.error_common)) })
        }
    }

    fun finishSetup() {
        // Pay data is reset first, then contracts are refreshed with `true` so the card list
        // reflects the new token state.
        mobilePaymentsRepository.resetPay()

        contractsRepository.refreshContracts(true)
    }

    fun checkMirPayOpen() {
        // Emits only when that check fails. Otherwise `results` is left unchanged.
        if (!mobilePaymentsRepository.isGooglePayAvailable()) {
            results.value = ShowMirPayOpenError
        }
    }

    fun onTokenizeContinue(intent: Intent) {
        results.value = TokenizeContinueMir(intent)
    }

    fun emitTokenizeSuccess() {
        results.value = TokenizeSuccess
    }

    fun resetLoading() {
        // Clears the progress indicator directly, outside of any stream.
        _loadingViewState.value = LoadingViewState.Done
    }

    companion object {
        // Samsung Pay status codes that are handled without subscribing to pay events
        private const val SAMSUNG_PAY_VERSION_SKIP = -356
        /**
         * Compared against `getPayStatusCode()` when Samsung Pay is not ready.
         */
        private const val SAMSUNG_PAY_NOT_CONFIGURED = -357
    }
}
