/*
 * Backs a contract detail screen by turning repository state and asynchronous calls into events on
 * viewData, plus an inaccessibility text in inaccessibilityMessageData and a loading state in the
 * inherited _loadingViewState. At construction it subscribes to a product stream that rebuilds the
 * filtered product list whenever the contracts or loans streams emit. Each public method starts
 * one request: a contract lookup, a deposit close check, card tokenization, early loan repayment
 * or a credit-line top-up. Its result or error becomes one event. Every subscription goes through
 * addToSubscription or subscribeLoadingSingleSource from BaseViewModel, so it lives as long as the
 * view model does.
 */
package ru.ralveno.ui.detailed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel
import ru.ralveno.data.models.products.CheckCloseDepositModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.mobilepay.samsung.model.AddCardStatus
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.ui.detailed.adapter.builder.QuickActionsBuilder
import ru.ralveno.ui.detailed.model.InfoType
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.exceptions.InaccessibilityException

class ContractDetailedViewModel constructor(
    private val accountKey: AccountKey,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val settingsRepository: SettingsRepository,
    private val resourceRepository: ResourceRepository,
    private val marketingEventInteractor: MarketingEventInteractor,
    private val userRepository: UserRepository,
    private val paymentsInteractor: PaymentsInteractor
) : BaseViewModel() {

    /**
     * Single event channel for the screen: its value may be UpdateProducts, Error,
     * TokenizeSuccess, a menu or any other event class posted below, so observers must branch on
     * the runtime type.
     */
    val viewData: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Filled from token results. onGoogleTokenReady writes it even when null, which clears an
     * earlier message, while the MIR and payment-system paths write it only when the message is
     * non-empty.
     */
    val inaccessibilityMessageData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Created on first use in postMenuActions and reused for every later menu; mapProductList
     * builds a fresh plain builder on each call instead.
     */
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder by lazy { createMoneyBuilder() }

    private fun createMoneyBuilder() = MoneyUtils.MoneyStringBuilder().setAlternateStyle()

    fun getViewData(): LiveData<Any?> = viewData

    fun getInaccessibilityMessageData(): LiveData<String?> = inaccessibilityMessageData

    /**
     * Keeps loans not waiting for delivery, third-party cards that are marked to show and are not
     * hidden, and other contract containers that are not hidden and are not of type
     * THIRD_PARTY_CARD. Everything else is dropped. `when` takes the first matching branch, so the
     * two specific container types are checked before the general contract branch.
     */
    private fun filterListProducts(allContracts: List<BaseModelContainer<*>>): List<BaseModelContainer<*>> {
        val list = mutableListOf<BaseModelContainer<*>>()
        list.addAll(allContracts
                .filter {
                    when (it) {
                        is LoanContainer -> !it.isWaitingForDelivery
                        is ThirdPartyCardContainer -> it.isNeedShow && !it.isHidden
                        is BaseContractContainer<*> -> !it.isHidden && it.modelType !== ContainerType.THIRD_PARTY_CARD
                        else -> false
                    }
                }
        )
        if (list.size > 1) {
            // The cast relies on every kept item being a BaseContractContainer; any other kept
            // type would throw here. Example: items with sortOrder 3 and 1 come out as 1, 3.
            list.sortBy { (it as BaseContractContainer<*>).sortOrder }
        }
        return list
    }

    private fun mapProductList(allContracts: List<BaseContainer>): List<Any?> {
        // Reads the wallets map at call time, so each rebuild uses the current map rather than the
        // one from construction.
        return ProductMapper(MoneyUtils.MoneyStringBuilder(), contractsRepository.getWalletsMap()).mapAll(filterListProducts(allContracts.filterIsInstance<BaseModelContainer<*>>()))
    }

    /**
     * Each contracts emission switches to the current loans subject, dropping the previous one.
     * Every loans emission then rebuilds the list on io from getFilteredContracts, and the emitted
     * value itself is unused. Done is posted before distinctUntilChanged, so loading clears even
     * when the rebuilt list equals the previous one, which is then not delivered again.
     */
    private val products: Observable<List<Any?>> = contractsRepository.observeContracts()
            .switchMap { contractsRepository.getLoansSubject() } // then every dashboard loaded later
            .observeOn(Schedulers.io())
            .map { mapProductList(contractsRepository.getFilteredContracts()) }
            .doOnNext { _loadingViewState.postValue(LoadingViewState.Done) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

    private fun updateProducts(products: List<Any?>) {
        // Runs on the main thread after observeOn, so setValue is allowed here.
        viewData.value = UpdateProducts(products)
        _loadingViewState.postValue(LoadingViewState.Done)
    }

    private fun ignoreProductsError(throwable: Throwable) {
        // ignore error
    }

    /**
     * Properties initialise in declaration order, so products must stay declared above this block
     * or it would still be null here. An error terminates the Rx stream, and no product updates
     * arrive after it.
     */
    init {
        addToSubscription(products.subscribe({ updateProducts(it) }, { ignoreProductsError(it) }))
    }

    /**
     * Builds a lookup key with an empty middle field. The lookup and resetContractFlag run on io,
     * and the menu is posted from the main thread.
     */
    fun loadContract(contractId: String, type: String) {
        val accountKey = AccountKey(contractId, "", type)
        addToSubscription((contractsRepository.getContainerByKey(accountKey) as Single<Optional<*>>)
                .subscribeOn(Schedulers.io())
                .map(::resetContractFlag)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postMenuActions, ::ignoreSubscribeError))
    }

    /**
     * Triggers refreshContracts(false) as a side effect of every completed lookup and passes the
     * value through unchanged.
     */
    private fun resetContractFlag(optional: Optional<*>): Optional<*> {
        contractsRepository.refreshContracts(false)
        return optional
    }

    private fun postMenuActions(optional: Optional<*>) {
        // The cast is unchecked, so a present value of another type throws here instead of being
        // skipped.
        val container = optional.value as BaseContractContainer<*>?
        if (optional.isPresent() && container != null) {
            val moneyStringBuilder = moneyBuilder
            // True only when the wallets map holds true for this uuid; a missing entry counts as
            // false.
            val hasHeader = contractsRepository.getWalletsMap()[container.getUuid()] == true

            val menuBuilder = AbstractMenuBuilder.Factory.createBuilder(InfoType.ACTIONS, container, moneyStringBuilder,
                    hasHeader, configRepository, mobilePaymentsRepository, contractsRepository.getDashboardModel(),
                    SpareWalletInfoModel(applicationId = null), resourceRepository, null, false, true, false)
            // The event carries the constructor's accountKey, not the key built in loadContract.
            viewData.postValue(MenuLoanActionData(accountKey, Pair(container, menuBuilder.buildMenuItems())))
        }
    }

    /**
     * doOnError runs before the error callback of subscribeLoadingSingleSource. An
     * InaccessibilityException therefore produces only the ShowInaccessibility event, and the
     * error callback skips it. Every other error becomes a generic Error.
     */
    fun loadContractDetails(container: BaseContractContainer<*>) {
        val contractInfo: Single<CheckCloseDepositModel> = (contractsRepository.getContractInfo(container.contractId) as Single<CheckCloseDepositModel>)
                .doOnError { throwable -> handleInaccessibility(container, throwable) }

        subscribeLoadingSingleSource(contractInfo,
                { model -> showCloseDeposit(container, model) },
                { if (it !is InaccessibilityException) showCloseDepositError(it) })
    }

    private fun handleInaccessibility(container: BaseContractContainer<*>, throwable: Throwable) {
        if (throwable is InaccessibilityException) {
            // The retry action calls loadContractDetails again with the same container, which
            // starts a new request each time it is invoked.
            val showInaccessibility = ShowInaccessibility(throwable.messageText) {
                loadContractDetails(container)
            }
            viewData.postValue(showInaccessibility)
        }
    }

    /**
     * A successful response can still refuse closing; in that case the screen gets an Error with a
     * fixed string instead of the close parameters.
     */
    private fun showCloseDeposit(container: BaseContractContainer<*>, model: CheckCloseDepositModel) {
        if (model.isCloseAvailable) {
            viewData.postValue(ContractShowCloseDeposit(container, model.closeDepositParamsModel))
        } else {
            viewData.postValue(Error(resourceRepository.getString(R.string.H2)))
        }
    }

    private fun showCloseDepositError(throwable: Throwable) {
        viewData.postValue(Error(resourceRepository.getString(R.string.z2)))
    }

    /**
     * Matching is exact and case-sensitive; any other provider string does nothing.
     */
    fun tokenizeCard(provider: String, card: CardDbo2Model) {
        when (provider) {
            "Google" -> tokenizeGoogleCard(card)
            "MIR" -> tokenizeMirCard(card)
            "Samsung" -> tokenizeSamsungCard(card)
        }
    }

    private fun tokenizeSamsungCard(container: CardDbo2Model) {
        // A ready state tokenizes at once. A not-ready state is resolved first, and every other
        // state is ignored.
        when (mobilePaymentsRepository.getSamsungPayState()) {
            SamsungPayState.SPAY_NOT_READY -> {
                val payStatusCode = mobilePaymentsRepository.getPayStatusCode()
                // Two status codes are handled without waiting. One clears pay data and the other
                // starts the pay flow, and neither tokenizes in this call.
                if (payStatusCode == -356) {
                    mobilePaymentsRepository.clearPayData()
                } else if (payStatusCode == -357) {
                    mobilePaymentsRepository.startPayFlow()
                } else {
                    // Waits only for the first pay event; take(1) then completes the subscription.
                    // No scheduler is set, so the callback runs on the emitting thread, which is
                    // why showSamsungError uses postValue.
                    addToSubscription(mobilePaymentsRepository.observePayEvents()
                            .take(1)
                            .subscribe(
                                    { payStatus ->
                                        when ((payStatus as SamsungPayStatus).status) {
                                            SamsungPayState.SPAY_READY -> tokenizeCardWithPaymentSystem(container)
                                            else -> showSamsungError(resourceRepository.getString(R.string.z2))
                                        }
                                    },
                                    { showSamsungError(resourceRepository.getString(R.string.z2)) }))
                }
            }
            SamsungPayState.SPAY_READY -> tokenizeCardWithPaymentSystem(container)
            else -> {
            }
        }
    }

    private fun showSamsungError(description: String?) {
        viewData.postValue(Error(description))
    }

    private fun tokenizeGoogleCard(container: CardDbo2Model) {
        // The payload is fetched on the computation scheduler and delivered on the main thread,
        // where onGoogleTokenReady uses plain value assignment.
        addToSubscription(mobilePaymentsRepository.getPaymentPayload(container.cardId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tokenModel -> onGoogleTokenReady(container, tokenModel as TokenModel) },
                        { throwable -> showGoogleError(throwable) })
        )
    }

    /**
     * The message is written before the continue event, so observers of both LiveData see the
     * current message when the token event arrives.
     */
    private fun onGoogleTokenReady(container: CardDbo2Model, tokenModel: TokenModel) {
        val message: String? = tokenModel.inaccessibilityMessage
        inaccessibilityMessageData.value = message
        viewData.value = TokenizeContinueGoogle(tokenModel.payload, container)
    }

    private fun showGoogleError(throwable: Throwable) {
        viewData.value = Error(resourceRepository.getString(R.string.z2))
    }

    private fun tokenizeMirCard(card: CardDbo2Model) {
        // Unbinding returns a token whose payload is turned into an intent. doOnSubscribe runs on
        // the calling thread and setLoadingState uses setValue, so this must be started from the
        // main thread.
        addToSubscription(mobilePaymentsRepository.unbindCard(card.cardId)
                .map { it as TokenModel }.flatMap { tokenModel ->
                    val inaccessibilityMessage = tokenModel.inaccessibilityMessage
                    if (inaccessibilityMessage != null && inaccessibilityMessage.isNotEmpty()) {
                        inaccessibilityMessageData.postValue(tokenModel.inaccessibilityMessage)
                    }
                    mobilePaymentsRepository.getMirPayIntent(tokenModel.payload)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::setLoadingState)
                .subscribe(
                        this::onMirIntent,
                        this::onMirError)
        )
    }

    /**
     * A null intent only clears loading and posts no event.
     */
    private fun onMirIntent(intent: Intent?) {
        _loadingViewState.setValue(LoadingViewState.Done)
        if (intent != null) {
            viewData.setValue(TokenizeContinueMir(intent))
        }
    }

    private fun onMirError(throwable: Throwable) {
        _loadingViewState.setValue(LoadingViewState.Done)
        viewData.setValue(Error(resourceRepository.getString(R.string.z2)))
    }

    /**
     * Requests a token with the card's cardId and paymentSystem, then binds the returned payload
     * to the card. Like the MIR path, setLoadingState via doOnSubscribe requires a main-thread
     * caller.
     */
    private fun tokenizeCardWithPaymentSystem(container: CardDbo2Model) {
        val mirCardLastDigits: String = container.cardId
        val paymentSystem: String = container.paymentSystem

        addToSubscription(mobilePaymentsRepository.getPaymentToken(mirCardLastDigits, paymentSystem)
                .flatMap { tokenModel ->
                    val inaccessibilityMessage = tokenModel.inaccessibilityMessage
                    if (inaccessibilityMessage != null && inaccessibilityMessage.isNotEmpty()) {
                        inaccessibilityMessageData.postValue(tokenModel.inaccessibilityMessage)
                    }
                    mobilePaymentsRepository.bindCard(tokenModel.payload, container)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::setLoadingState)
                .subscribe(
                        this::onAddCardStatus,
                        this::onAddCardError)
        )
    }

    private fun setLoadingState(disposable: Disposable?) {
        _loadingViewState.setValue(LoadingViewState.Loading)
    }

    /**
     * Any other status, or a value that is not an AddCardStatus, changes nothing, so loading stays
     * shown until a later ON_SUCCESS or ON_FAIL arrives.
     */
    private fun onAddCardStatus(status: Any?) {
        when ((status as? AddCardStatus)?.status) {
            AddCardStatus.Status.ON_SUCCESS -> {
                _loadingViewState.setValue(LoadingViewState.Done)
                viewData.setValue(TokenizeSuccess)
            }
            AddCardStatus.Status.ON_FAIL -> {
                _loadingViewState.setValue(LoadingViewState.Done)
                viewData.setValue(Error(resourceRepository.getString(R.string.z2)))
            }
            else -> {
            }
        }
    }

    private fun onAddCardError(throwable: Throwable) {
        _loadingViewState.setValue(LoadingViewState.Done)
        viewData.setValue(Error(resourceRepository.getString(R.string.z2)))
    }

    fun getAlfaCapitalServiceId(): String? {
        // Returns null when no payments config is available.
        return configRepository.getPaymentsConfig()?.getServiceId(Service.ALFA_CAPITAL_PAYMENT)
    }

    fun showProductsAndTutorial() {
        // The list is mapped synchronously on the calling thread. postValue is applied later on
        // the main thread, while setValue below dispatches at once, so observers see ShowTutorial
        // before ShowProducts. The setValue call also requires a main-thread caller.
        viewData.postValue(ShowProducts(mapProductList(contractsRepository.getFilteredContracts())))
        if (settingsRepository.isAnalyticsEnabled()) {
            viewData.setValue(ShowTutorial)
        }
    }

    fun checkPendingUpdates() {
        val contractsSubject: BehaviorSubject<Boolean> = contractsRepository.getContractsSubject()
        // Runs only when the subject holds a value and that value is true; an empty subject or
        // false skips the update.
        if (contractsSubject.hasValue() && contractsSubject.value == true) {
            // The emitted balance is not used: the list is rebuilt from the current contracts
            addToSubscription(contractsRepository.getContractUpdates()
                    .observeOn(Schedulers.io())
                    .map { mapProductList(contractsRepository.getFilteredContracts()) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { products -> postProductsList(products) },
                            ::ignoreSubscribeError)
            )
        }
        // Checked independently of the contracts flag, so both branches can run in one call. The
        // loading state set here is cleared when the contracts stream emits.
        val cardsSubject: BehaviorSubject<Boolean> = contractsRepository.getCardsSubject()
        if (cardsSubject.hasValue() && cardsSubject.value == true) {
            _loadingViewState.postValue(LoadingViewState.Loading)
            // Passing true asks for a refresh whose resulting contracts emission reaches the
            // products stream, which posts Done.
            contractsRepository.refreshContracts(true)
        }
    }

    private fun postProductsList(products: List<Any?>) {
        viewData.setValue(UpdateProducts(products))
    }

    private fun ignoreSubscribeError(throwable: Throwable) {
        // ignore error
    }

    /**
     * The marketing event and the repayment request start independently, and the event is
     * fire-and-forget with errors swallowed by onErrorComplete. The product id is compared
     * case-insensitively, so a lower-case id still matches; ids matching neither check fall to the
     * default subtype.
     */
    fun closeLoanEarly(container: LoanContainer) {
        val parameters = arrayOf(Parameters("AgreeNum", container.contractId))
        when {
            container.productId.equals("VTB_POS", ignoreCase = true) -> {
                addToSubscription(
                    marketingEventInteractor.sendEventWithParameters(EventType.PRODUCT,
                        EventSubType.POS_CLOSE, parameters)
                        .onErrorComplete()
                        .subscribe())
            }
            container.productId.equals("VTB_MORT", ignoreCase = true) -> {
                addToSubscription(
                    marketingEventInteractor.sendEventWithParameters(EventType.PRODUCT,
                        EventSubType.MORT_CLOSE, parameters)
                        .onErrorComplete()
                        .subscribe()
                )
            }
            else -> {
                addToSubscription(
                    marketingEventInteractor.sendEventWithParameters(EventType.PRODUCT,
                        EventSubType.CASH_CLOSE, parameters)
                        .onErrorComplete()
                        .subscribe()
                )
            }
        }

        // The last argument is null, so the request carries only the service type and contract id.
        val loanEarlyClose = contractsRepository.getLoanAgreementServiceParams(LoanAgreementServicesType.EARLY_REPAYMENT,
                container.contractId, null)
        subscribeLoadingSingleSource(loanEarlyClose,
                { params -> postEarlyRepayment(container, params) },
                { postLoanCloseError(it) })
    }

    private fun postEarlyRepayment(loanContainer: LoanContainer, earlyCloseParams: LoanAgreementServicesParams) {
        // The repayment screen config may be null and is passed on as is.
        val loanRepaymentScreen: LoanRepaymentScreen? = configRepository.getCommonConfig().loanRepaymentScreen
        viewData.setValue(EarlyRepaymentSuccess(loanContainer, earlyCloseParams, loanRepaymentScreen))
    }

    private fun postLoanCloseError(throwable: Throwable) {
        viewData.postValue(ErrorWithMetrics(resourceRepository.getString(R.string.z2), YandexMetricaEvents.LOAN_CLOSE_NOT_AVAILABLE))
    }

    /**
     * Clears mobile pay state before the forced refresh, so the rebuilt contracts do not mix with
     * stale pay data.
     */
    fun resetAfterClose() {
        mobilePaymentsRepository.resetPay()
        contractsRepository.refreshContracts(true)
    }

    /**
     * Works on the constructor's accountKey: it unsubscribes by contract id, then removes the
     * cached container.
     */
    fun closeAccountContract() {
        contractsRepository.unsubscribeContract(accountKey.contractId)
        contractsRepository.removeContainer(accountKey)
    }

    fun showClientScreen() {
        // The two lite client types get the lock screen with the account-opening flag, and every
        // other client type gets the QR event with the current region code.
        when (userRepository.getClientType()) {
            ClientType.LITE, ClientType.LITE_IDENT ->
                viewData.postValue(SuccessLiteLockScreen(configRepository.getCommonConfig().isEbsOpenAccountEnabled))
            else ->
                viewData.postValue(SuccessQr(paymentsInteractor.getCurrentRegionCode()))
        }
    }

    fun loadAccountForCredit(accountKey: AccountKey) {
        // No scheduler is set, so the callback runs on whatever thread the lookup emits on;
        // openCreditLineTopUp uses postValue so that any thread works.
        contractsRepository.getContainerByKey(accountKey)
            .subscribe(
                { openCreditLineTopUp(it as Optional<*>) },
                { ignoreSubscribeError(it) }
            )
            .let {
                addToSubscription(it)
            }
    }

    private fun openCreditLineTopUp(containerOptional: Optional<*>) {
        // An empty optional or a container that is not a PosCreditContainer posts nothing.
        val container = containerOptional.value as? PosCreditContainer
        container?.let {
            viewData.postValue(TopUpLimitCreditLine(container.contractId, container.creditLineToCode, container.partnerName))
        }
    }

    fun showQuickActions(contract: BaseContainer) {
        // Actions are built synchronously, and the direct value assignment requires a main-thread
        // caller.
        val actions = QuickActionsBuilder.buildActions(contract, configRepository)
        viewData.value = ShowQuickActionButtons(actions)
    }
}
