/*
 * Drives the screen shown after a card order by pushing event objects onto viewData, which
 * observers tell apart by type. loadOrderResponse watches mobile pay status and contracts to
 * decide whether to offer a tokenization button. onProviderSelected then takes that button's
 * wrapper and runs Samsung or Mir tokenization through MobilePaymentsRepository.
 * handleButtonAction turns result-screen button presses into navigation events, paging through the
 * order's screen configurations, or a reissue confirmation request. Rx subscriptions go through
 * addToSubscription so they belong to the ViewModel, and progress is reported through the
 * inherited _loadingViewState.
 */
package ru.ralveno.card_order.ui.response

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.card_order.R
import ru.ralveno.card_order.ui.response.model.TokenizationWrapper
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.StatusesV2
import ru.ralveno.data.models.Title
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.ConfirmApplicationResponseModel
import ru.ralveno.data.models.card_order.SuccessScreenDescription
import ru.ralveno.data.models.config.MobilePayServicesModel
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.mobilepay.samsung.model.AddCardStatus
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

/**
 * Gets all data through the injected repositories and sends navigation that needs no view event,
 * such as the Mir installation screen, through routing.
 */
class ResponseViewModel(
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val routing: Routing,
    private val orderCardRepository: OrderCardRepository,
) : BaseViewModel() {

    /**
     * Holds every event for the view as Any, so the observer must check each value's concrete type
     * such as SetTokenizeButton, DefaultError or OpenAction.
     */
    private val mutableViewData = MutableLiveData<Any>()
    /**
     * Carries the inaccessibility message from a token response apart from viewData, so it can
     * appear alongside the tokenization result event.
     */
    private val inaccessibilityMessageData = MutableLiveData<Any>()

    val viewData: LiveData<Any> get() = mutableViewData
    val inaccessibilityMessageLive: LiveData<Any> get() = inaccessibilityMessageData

    /**
     * Set only from a non-null argument, so a later call with null keeps the earlier response.
     */
    private var lastOrderResponse: MakeOrderResponse? = null

    /**
     * Resets mobile pay state and asks for a contract refresh with true, so the contracts stream
     * picks up the card just ordered.
     */
    fun finishOrderFlow() {
        mobilePaymentsRepository.resetPay()
        contractsRepository.refreshContracts(true)
    }

    /**
     * Decides the button from the orderResponse argument, not from lastOrderResponse, so a call
     * with null stores nothing and emits no button.
     */
    fun loadOrderResponse(orderResponse: MakeOrderResponse?) {
        if (orderResponse != null) {
            lastOrderResponse = orderResponse
        }

        val contractList = ArrayList<ContractDbo2Model>()
        // flatMap subscribes to the contracts stream for each pay status emission, and results
        // move to the main thread because mutableViewData.value may only be set there.
        val disposable = mobilePaymentsRepository.getMobilePayStatusObservable(true)
            .flatMap { contractsRepository.observeContracts() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: Dbo2DashboardModel ->
                    contractList.clear()
                    // With null contracts the list stays empty, findProductId returns an empty id,
                    // and the status lookup runs with it.
                    response.contracts?.let {
                        for (contract in it) {
                            contractList.addAll(it)
                        }
                    }

                    // The status depends on both the matched product id and the order's pay
                    // system, and either may be empty or null when nothing matches.
                    val status = configRepository
                        .getMobilePayServices()
                        .getStatus(findProductId(contractList, orderResponse), orderResponse?.paySystem)

                    val availablePayment = mobilePaymentsRepository.mapPayStatus(status)
                    // This is the same in-progress check tokenizeMir uses, so a button offered for
                    // installation leads to the installation route when pressed.
                    val needToInstallMirPay = mobilePaymentsRepository.isPayInProgress()

                    if (availablePayment != null && orderResponse != null) {
                        showMobilePayButton(orderResponse, availablePayment, needToInstallMirPay)
                    }
                },
                { _ -> }
            )
        // Registering the disposable ties the subscription to the ViewModel's subscriptions.
        addToSubscription(disposable)
    }

    /**
     * Matches contracts to the order by display name against productName and keeps the last match.
     * For example, contracts named "Gold" with ids p1 then p2 give "p2", and no match or a null
     * order gives "".
     */
    private fun findProductId(contractsList: ArrayList<ContractDbo2Model>, orderResponse: MakeOrderResponse?): String {
        var id = ""

        contractsList.forEach { contract ->
            if (contract.displayName == orderResponse?.productName) {
                id = contract.productId
            }
        }

        return id
    }

    /**
     * Only MIR_PAY and SAMSUNG_MIR_PAY count as available, and every other status gives false.
     */
    fun isMobilePaymentAvailable(availableMobilePayment: MobilePayServicesModel.Status): Boolean {
        return when (availableMobilePayment) {
            MobilePayServicesModel.Status.MIR_PAY,
            MobilePayServicesModel.Status.SAMSUNG_MIR_PAY -> true
            else -> false
        }
    }

    /**
     * Both branches pick the same icon and provider. If the status is not a Mir one and no
     * installation is needed, iconId stays 0 and provider stays empty, so the check below emits
     * nothing.
     */
    private fun showMobilePayButton(
        orderResponse: MakeOrderResponse,
        availableMobilePayment: MobilePayServicesModel.Status,
        needsMirPayInstallation: Boolean
    ) {
        var iconId: Int = 0
        var provider = ""

        when {
            isMobilePaymentAvailable(availableMobilePayment) -> {
                iconId = R.drawable.p
                provider = "Mir"
            }
            needsMirPayInstallation -> {
                iconId = R.drawable.p
                provider = "Mir"
            }
        }

        // Guards against emitting a button with no provider chosen.
        if (provider != "" && iconId != 0) {
            val tokenizationWrapper = TokenizationWrapper(
                makeOrderResponse = orderResponse,
                availablePayment = availableMobilePayment,
                needsMirPayInstallation = needsMirPayInstallation
            )
            mutableViewData.value = SetTokenizeButton(iconId, provider, tokenizationWrapper)
        }
    }

    /**
     * Provider strings other than "Samsung" and "Mir" are ignored. showMobilePayButton emits only
     * "Mir".
     */
    fun onProviderSelected(provider: String, tokenizationWrapper: TokenizationWrapper) {
        when (provider) {
            "Samsung" -> tokenizeSamsung(tokenizationWrapper)
            "Mir" -> tokenizeMir(tokenizationWrapper)
        }
    }

    /**
     * Tokenizes at once when Samsung Pay is ready. When it is not ready, the repository status
     * code picks setup, update or waiting for pay events. Any other state does nothing.
     */
    private fun tokenizeSamsung(tokenizationWrapper: TokenizationWrapper) {
        when (mobilePaymentsRepository.getSamsungPayState()) {
            SamsungPayState.SPAY_NOT_READY -> {
                val errorCode: Int? = mobilePaymentsRepository.getPayStatusCode()

                when (errorCode) {
                    -356 -> {
                        mobilePaymentsRepository.clearPayData()
                        mutableViewData.value = SpaySetupNotCompleted
                    }
                    -357 -> {
                        mobilePaymentsRepository.startPayFlow()
                        mutableViewData.value = SpayNeedToUpdate
                    }
                    else -> {
                        // Waits for pay events and tokenizes on each SPAY_READY. Any other status,
                        // or a stream error, emits DefaultError.
                        mobilePaymentsRepository
                            .observePayEvents()
                            .subscribe(
                                { payStatus ->
                                    when ((payStatus as SamsungPayStatus).status) {
                                        SamsungPayState.SPAY_READY -> tokenizeByPaySystem(tokenizationWrapper)
                                        else -> mutableViewData.value = DefaultError
                                    }
                                },
                                { err ->
                                    mutableViewData.value = DefaultError
                                }
                            )
                    }
                }
            }
            SamsungPayState.SPAY_READY -> tokenizeByPaySystem(tokenizationWrapper)
            else -> {}
        }
    }

    /**
     * While a pay flow is in progress, the user is routed to Mir Pay installation instead of
     * tokenizing.
     */
    private fun tokenizeMir(tokenizationWrapper: TokenizationWrapper) {
        if (mobilePaymentsRepository.isPayInProgress()) {
            routing.onNeedToInstallMirPay()
        } else {
            tokenizeByCardUid(tokenizationWrapper)
        }
    }

    /**
     * Unbinds the card to get a TokenModel, turns its payload into an Intent, and emits
     * TokenizeContinueMir for the view to start. A null cardUID does nothing and shows no error.
     */
    private fun tokenizeByCardUid(tokenizationWrapper: TokenizationWrapper) {
        val cardUID = tokenizationWrapper.makeOrderResponse.cardUID
        if (cardUID != null) {
            // doOnSubscribe sits above subscribeOn, so it runs on the io thread, which is why the
            // loading state uses postValue there.
            val disposable = mobilePaymentsRepository.unbindCard(cardUID).cast(TokenModel::class.java)
                .flatMap { tokenModel: TokenModel ->
                    if (!tokenModel.inaccessibilityMessage.isNullOrEmpty()) {
                        // postValue is used because flatMap runs on the io scheduler, off the main
                        // thread.
                        inaccessibilityMessageData.postValue(tokenModel.inaccessibilityMessage)
                    }

                    mobilePaymentsRepository.getPaymentPayload(tokenModel.payload).cast(Intent::class.java)
                }
                .doOnSubscribe { _loadingViewState.postValue(LoadingViewState.Loading) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ intent: Intent? ->
                    _loadingViewState.value = LoadingViewState.Done
                    // A null Intent ends loading without emitting any view event.
                    intent?.let { mutableViewData.value = TokenizeContinueMir(it) }
                }, { error ->
                    _loadingViewState.value = LoadingViewState.Done
                    mutableViewData.value = DefaultError
                })
            addToSubscription(disposable)
        }
    }

    /**
     * Gets a payment token for the card and pay system, then links the token payload with the pay
     * system. Both cardUID and paySystem must be non-null, or nothing happens.
     */
    private fun tokenizeByPaySystem(tokenizationWrapper: TokenizationWrapper) {
        val cardUID = tokenizationWrapper.makeOrderResponse.cardUID
        val paySystem = tokenizationWrapper.makeOrderResponse.paySystem
        if (cardUID != null && paySystem != null) {
            val disposable = mobilePaymentsRepository.getPaymentToken(cardUID, paySystem)
                .flatMap { tokenModel: TokenModel ->
                    if (!tokenModel.inaccessibilityMessage.isNullOrEmpty()) {
                        inaccessibilityMessageData.postValue(tokenModel.inaccessibilityMessage)
                    }

                    mobilePaymentsRepository.linkPayCard(tokenModel.payload, paySystem)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.postValue(LoadingViewState.Loading) }
                .subscribe({ addCardStatus: Any? ->
                    when ((addCardStatus as? AddCardStatus)?.status) {
                        // Only ON_SUCCESS and ON_FAIL end loading. Any other status, or a value
                        // that is not an AddCardStatus, leaves the loading state unchanged.
                        AddCardStatus.Status.ON_SUCCESS -> {
                            _loadingViewState.value = LoadingViewState.Done
                            mutableViewData.value = TokenizeSuccess
                        }
                        AddCardStatus.Status.ON_FAIL -> {
                            _loadingViewState.value = LoadingViewState.Done
                            mutableViewData.value = DefaultError
                        }
                        else -> {}
                    }
                }, { error ->
                    _loadingViewState.value = LoadingViewState.Done
                    mutableViewData.value = DefaultError
                })
            addToSubscription(disposable)
        }
    }

    /**
     * Checks the cases in a fixed order: a CardReissue scenario sends a confirmation request, then
     * a non-null keyId starts an order scenario, and otherwise the action is dispatched, with a
     * possible application cancellation first.
     */
    fun handleButtonAction(
        action: String?,
        keyId: String?,
        makeOrderResponse: MakeOrderResponse?,
        indexOfCurrentPage: Int,
        scenarioType: ScenarioType?,
        otpTitle: String?
    ) {
        if (scenarioType is ScenarioType.CardReissue) {
            // Without a stored application id, the reissue press does nothing.
            val applicationId = orderCardRepository.getApplicationId()
            if (applicationId != null) {
                val model = ConfirmApplicationRequestModel(applicationId = applicationId)
                // Wrapped as a function of the OTP page id, so the auth-error helper can run the
                // request again. The first attempt passes null.
                val confirmApplication = { otpPageId: String? ->
                    orderCardRepository.confirmApplication(otpPageId, model)
                }
                // On an auth error the helper works with routing and the OTP title, and its last
                // callback ends the loading state.
                val singleSource = confirmApplication(null).resumeSingleOnAuthError(
                    subscriptions,
                    routing,
                    confirmApplication,
                    { _loadingViewState.value = LoadingViewState.Done },
                    otpTitle
                )
                subscribeLoadingSingleSource(singleSource,
                    onSuccess = { response: ConfirmApplicationResponseModel ->
                        if (response.reissueResult) {
                            val successScreenDescription: SuccessScreenDescription? = response.successScreenDescription
                            val image: Int = R.drawable.g
                            val headerText: String = successScreenDescription?.headerText ?: ""

                            val subHeader = successScreenDescription?.secondaryText ?: ""
                            // The secondary text becomes a single subtitle with id 0.
                            val subHeaderList: List<Title>? = listOf<Title>(Title(0, subHeader))

                            val textColor: Int = R.color.f
                            val buttonName: String? = successScreenDescription?.buttonName
                            val buttonAction: String? = ButtonClick.DASHBOARD.key
                            val screenConfiguration: OrderResponseType = OrderResponseType(
                                icon = image,
                                title = headerText,
                                subtitles = subHeaderList,
                                subtitleColor = textColor,
                                mainButtonTitle = buttonName,
                                mainButtonAction = buttonAction,
                                nextCard = null,
                                additionalControlList = null
                            )
                            // No makeOrderResponse is passed, so a NEXT press on this screen has
                            // no pages and emits nothing.
                            mutableViewData.value = OpenResponseFragment(
                                makeOrderResponse = null,
                                responseType = screenConfiguration,
                                productType = null,
                                scenarioType = null
                            )
                        } else {
                            // A failed reissue with no error description emits nothing.
                            response.errorScreenDescription?.let {
                                mutableViewData.value = Error(
                                    headerText = it.headerText,
                                    secondaryText = it.secondaryText,
                                    buttonName = it.buttonName,
                                    secondaryButtonAction = it.secondaryButton.action,
                                    secondaryButtonName = it.secondaryButton.secondaryButtonName
                                )
                            }
                        }
                    },
                    onError = { throwable ->
                        mutableViewData.value = DefaultError
                    }
                )
            }
        } else {
            // A keyId takes priority over both the action and the order response.
            if (keyId != null) {
                mutableViewData.value = OrderCardScenario(keyId = keyId)
            } else {
                if (makeOrderResponse != null) {
                    // Cancels the application only on a FAILED order when the current page is the
                    // last one. For example, with 3 configurations, index 2 cancels and index 1
                    // does not.
                    if (makeOrderResponse.status == StatusesV2.FAILED.key) { // on error result screen
                        makeOrderResponse.screenConfigurationList?.let {
                            if (it.size - 1 == indexOfCurrentPage) {
                                // The cancellation is not awaited, and its result and errors are
                                // ignored, so the action below is dispatched at once.
                                makeOrderResponse.applicationId?.let { applicationId ->
                                    subscribeLoadingCompletableSource(
                                        source = orderCardRepository.cancelApplication(
                                            applicationId = applicationId,
                                            source = "finishscreen"
                                        ),
                                        onComplete = {},
                                        onError = {})
                                }

                            }
                        }
                    }
                }

                // DASHBOARD, CATALOGUE and OPEN_MAP are forwarded as they are, NEXT pages through
                // configurations, and any other or null action goes to the dashboard.
                when (action) {
                    ButtonClick.DASHBOARD.key -> {
                        mutableViewData.value = OpenAction(action = ButtonClick.DASHBOARD.key)
                    }
                    ButtonClick.CATALOGUE.key -> {
                        mutableViewData.value = OpenAction(action = ButtonClick.CATALOGUE.key)
                    }
                    ButtonClick.OPEN_MAP.key -> {
                        mutableViewData.value = OpenAction(action = ButtonClick.OPEN_MAP.key)
                    }
                    ButtonClick.NEXT.key -> {
                        if (makeOrderResponse != null) {
                            val screenConfigurationList = makeOrderResponse.screenConfigurationList
                            if (screenConfigurationList != null) {
                                // With 3 configurations, index 0 or 1 opens page index+1, and
                                // index 2 goes to the dashboard. A NEXT press with no order
                                // response or configuration list emits nothing.
                                if (screenConfigurationList.size - 1 > indexOfCurrentPage) {

                                    val nextPageIndex: Int = indexOfCurrentPage + 1

                                    val screenConfiguration: OrderResponseType = OrderResponseType(
                                        icon = R.drawable.g,
                                        title = makeOrderResponse.screenConfigurationList?.get(nextPageIndex)?.header,
                                        subtitles = makeOrderResponse.screenConfigurationList?.get(nextPageIndex)?.titleList,
                                        subtitleColor = R.color.f,
                                        mainButtonTitle = makeOrderResponse.screenConfigurationList?.get(nextPageIndex)?.button?.buttonTitle,
                                        mainButtonAction = makeOrderResponse.screenConfigurationList?.get(nextPageIndex)?.button?.buttonClick,
                                        nextCard = makeOrderResponse.screenConfigurationList?.get(nextPageIndex)?.button?.nextCard,
                                        additionalControlList = makeOrderResponse.screenConfigurationList?.get(nextPageIndex)?.additionalControlList,
                                        indexOfPage = nextPageIndex
                                    )

                                    // The order response is passed along so the next NEXT press
                                    // can keep paging from indexOfPage.
                                    mutableViewData.value = OpenResponseFragment(
                                        makeOrderResponse = makeOrderResponse,
                                        responseType = screenConfiguration,
                                        productType = null,
                                        scenarioType = null
                                    )
                                } else {
                                    mutableViewData.value = OpenAction(action = ButtonClick.DASHBOARD.key)
                                }
                            }
                        }
                    }
                    else -> {
                        mutableViewData.value = OpenAction(action = ButtonClick.DASHBOARD.key)
                    }
                }
            }
        }
    }

    /**
     * A null action is ignored. Unlike handleButtonAction, an unknown action is forwarded as it is
     * instead of falling back to the dashboard.
     */
    fun openAction(action: String?) {
        action?.let {
            mutableViewData.value = OpenAction(action = action)
        }
    }
}
