/*
 * Drives the card-design address step: it shows the chosen design and holder name, picks a
 * delivery address, gates the order button, opens printed forms and submits the order. Every
 * result reaches the screen as a CardDesignAddressViewState through one LiveData, while busy state
 * goes through _loadingViewState. loadInitialState should run first, since it emits the design,
 * disables missing address types, sets a default address and starts the suggestion pipeline.
 * selectedAddress, customAddress and agreed are shared by setAddress, setAgreed and placeOrder,
 * and every LiveData write uses setValue, so callers must be on the main thread.
 */
package ru.ralveno.ui.carddesign.address

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.carddesign.AddressType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError

class CardDesignAddressViewModel(
        private val cardDesign: IndividualCardDesign,
        private val contractsRepository: ContractsRepository,
        private val suggestAddressRepository: SuggestAddressRepository,
        private val cardDesignRepository: CardDesignRepository,
) : BaseViewModel() {

    /**
     * Only this class writes here; LiveData keeps just the latest value, so an observer that
     * starts later sees only the last state.
     */
    private val mutableViewState: MutableLiveData<CardDesignAddressViewState> = MutableLiveData()
    /**
     * Same object as mutableViewState, typed read-only so getViewState hands out no write access.
     */
    private val viewState: LiveData<CardDesignAddressViewState> = mutableViewState
    /**
     * Resolved lazily by Koin on first access, which happens when placeOrder passes it to
     * resumeCompletableOnAuthError.
     */
    private val routing: Routing by inject()

    /**
     * Queries pushed here go through subscribeSuggestions; a PublishSubject does not replay, so
     * values sent before that subscription starts are lost.
     */
    private val subject: PublishSubject<String> = PublishSubject.create()
    /**
     * Address that placeOrder submits; while it is null the order button stays disabled and
     * placeOrder fails at once.
     */
    private var selectedAddress: AddressModel? = null
    /**
     * Last address for which isCustom() was true, kept so selectCustomAddress can restore it after
     * the user picked living or registration.
     */
    private var customAddress: AddressModel? = null
    /**
     * Consent flag from setAgreed; together with a full selectedAddress it enables the order
     * button.
     */
    private var agreed = false

    /**
     * Null type, design id or agreement id are sent as empty strings, and the ids come from the
     * model passed in, not from cardDesign. Loading is set on subscribe and Done in doFinally on
     * success or error; failures become ShowPdfErrorDownload.
     */
    fun loadPrintedForm(formModel: PrintedFormModel, cardDesignWrapperModel: IndividualCardDesign) {
        addToSubscription(cardDesignRepository
                .getCardDesignDetails(formModel.type ?: "", cardDesignWrapperModel.selectedDesignId() ?: "", cardDesignWrapperModel.selectedAgreementId
                        ?: "")
                .doOnSubscribe(::showLoading)
                .doFinally(::hideLoading)
                .subscribe(
                        ::onPrintedFormLoaded,
                        ::onPrintedFormError
                )
        )
    }

    private fun showLoading(disposable: Disposable) = _loadingViewState.setValue(LoadingViewState.Loading)

    private fun hideLoading() = _loadingViewState.setValue(LoadingViewState.Done)

    /**
     * A null path emits nothing. Example: "Form.PDF" lowercases to "form.pdf", so it is downloaded
     * by loadPdf and shown as OpenPdfUri; "form.html" goes out as OpenPdf with the raw path.
     */
    private fun onPrintedFormLoaded(printedFormModel: PrintedFormModel) {
        printedFormModel.path?.let {
            if (it.lowercase(Locale.getDefault()).endsWith(".pdf"))
                loadPdf(it)
            else
                mutableViewState.value = OpenPdf(it)
        }
    }

    private fun onPrintedFormError(throwable: Throwable) {
        mutableViewState.value = ShowPdfErrorDownload
    }

    /**
     * With no selected address it emits OnOrderFailed and sends no request. Success emits
     * OnOrderCreated; both the error path and the helper's failure callback emit OnOrderFailed.
     */
    fun placeOrder() {
        val address = selectedAddress
        if (address == null) {
            mutableViewState.value = OnOrderFailed
            return
        }
        // The lambda captures the local address, so every run of it, including any made by
        // resumeCompletableOnAuthError, saves the address selected when placeOrder was called,
        // even if setAddress changes it meanwhile.
        val request: (String?) -> Completable = { code -> cardDesignRepository.saveCardDesign(code, cardModel = cardDesign, addressModel = address) }
        addToSubscription(
                // The first attempt runs the request with no code
                request(null)
                        .resumeCompletableOnAuthError(
                                subscriptions,
                                routing,
                                request,
                                { onOrderFailed() },
                                null
                        )
                        .subscribe(
                                ::onOrderCreated,
                                ::onOrderError
                        )
        )
    }

    private fun onOrderCreated() {
        mutableViewState.value = OnOrderCreated(CardApplication.issuedApplication(cardDesign))
    }

    private fun onOrderError(throwable: Throwable) {
        mutableViewState.value = OnOrderFailed
    }

    private fun onOrderFailed() {
        mutableViewState.value = OnOrderFailed
    }

    /**
     * Restores the stored custom address, or an empty one if none exists yet, through setAddress
     * so the button and OnAddressChosen update too.
     */
    fun selectCustomAddress() {
        setAddress(customAddress ?: AddressModel.emptyAddress())
    }

    /**
     * Re-evaluates the button at once, so toggling consent alone can enable or disable ordering.
     */
    fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
        updateOrderButton()
    }

    /**
     * Emits several states in a row; an active observer receives each setValue, an inactive one
     * only the last.
     */
    fun loadInitialState() {
        mutableViewState.value = ShowSelectedDesignAndName(
                cardPath = cardDesign.cardImage(),
                holderName = cardDesign.fullName()
        )
        // Printed forms are shown only when an agreement is selected.
        cardDesign.selectedAgreementId?.let {
            mutableViewState.value = ShowPrintedForms(cardDesign.productInfoForId(it).printedForms)
        }

        // Both addresses empty disables both types and selects an empty address; only registration
        // empty selects living; only living empty selects registration; both present select
        // registration.
        if (cardDesign.regAddress.isNullOrEmpty() && cardDesign.liveAddress.isNullOrEmpty()) {
            mutableViewState.value = DisableAddressType(AddressType.REGISTRATION)
            mutableViewState.value = DisableAddressType(AddressType.LIVE)
            setAddress(AddressModel.emptyAddress())
        } else if (cardDesign.regAddress.isNullOrEmpty()) {
            mutableViewState.value = DisableAddressType(AddressType.REGISTRATION)
            setAddress(AddressModel.livingAddress())
        } else if (cardDesign.liveAddress.isNullOrEmpty()) {
            mutableViewState.value = DisableAddressType(AddressType.LIVE)
            setAddress(AddressModel.registrationAddress())
        } else {
            setAddress(AddressModel.registrationAddress())
        }
        subscribeSuggestions()
    }


    /**
     * Stores addressModel as the selection, and also as customAddress when isCustom() is true.
     * Living is checked before registration; otherwise the type is CUSTOM with text taken from
     * customAddress, so a non-custom model that is neither shows the last custom text. The button
     * state is emitted before OnAddressChosen.
     */
    fun setAddress(addressModel: AddressModel) {
        selectedAddress = addressModel
        if (addressModel.isCustom()) {
            customAddress = addressModel
        }
        val valueType: Pair<AddressType, String?>
        when {
            addressModel.isLiving -> {
                valueType = Pair(AddressType.LIVE, cardDesign.liveAddress)
            }
            addressModel.isRegistration -> {
                valueType = Pair(AddressType.REGISTRATION, cardDesign.regAddress)
            }
            else -> {
                valueType = Pair(AddressType.CUSTOM, customAddress?.addressValue)
            }
        }
        updateOrderButton()
        mutableViewState.value = OnAddressChosen(valueType.first, valueType.second)
    }

    /**
     * Acts on the model passed in, not on the cardDesign this view model was built with.
     */
    fun clearCustomDesign(cardDesignWrapperModel: IndividualCardDesign) {
        cardDesignWrapperModel.clearCustomDesign()
    }


    /**
     * Enabled only when agreed is true and selectedAddress is non-null and full; for example,
     * agreed true with no address gives false. The state is emitted on every call, even when
     * unchanged.
     */
    private fun updateOrderButton() {
        val enabled = agreed && (selectedAddress?.isFull() ?: false)
        mutableViewState.value = EnableOrderButton(enabled)
    }


    /**
     * Each query waits for 350 ms without a newer one, a repeat of the previous query is dropped,
     * and switchMapSingle disposes an unfinished search when a new query arrives, so only the
     * latest result reaches the main thread.
     */
    private fun subscribeSuggestions() {
        addToSubscription(
                subject
                        .debounce(SUGGEST_DEBOUNCE_DELAY_MS, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .switchMapSingle(::searchAddresses)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ::ignoreSuggestions,
                                ::ignoreSuggestionsError
                        )
        )
    }

    /**
     * Passes SUGGEST_LIMIT_RESULTS, which is 5, as the result limit.
     */
    private fun searchAddresses(query: String): Single<List<AddressModel>> {
        return suggestAddressRepository.suggestAddresses(query, SUGGEST_LIMIT_RESULTS)
    }

    private fun ignoreSuggestionsError(error: Throwable) {
    }

    private fun ignoreSuggestions(addresses: List<AddressModel>) {
    }

    /**
     * Sets Loading directly because this chain has no doOnSubscribe; both outcomes set Done on the
     * main thread before emitting their state.
     */
    private fun loadPdf(url: String) {
        _loadingViewState.value = LoadingViewState.Loading
        addToSubscription(contractsRepository.downloadByUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onPdfLoaded, ::onPdfLoadError)
        )
    }

    fun getViewState(): LiveData<CardDesignAddressViewState> {
        return viewState
    }

    private fun onPdfLoaded(uri: Uri) {
        _loadingViewState.value = LoadingViewState.Done
        mutableViewState.value = OpenPdfUri(uri)
    }

    private fun onPdfLoadError(error: Throwable) {
        showPdfDownloadError()
    }

    /**
     * Clears the loading state before telling the screen the download failed.
     */
    private fun showPdfDownloadError() {
        _loadingViewState.value = LoadingViewState.Done
        mutableViewState.value = ShowPdfErrorDownload
    }

    companion object {
        /**
         * Quiet time in milliseconds a query must wait before it is searched.
         */
        private const val SUGGEST_DEBOUNCE_DELAY_MS = 350L
        private const val SUGGEST_LIMIT_RESULTS = 5
    }
}
