/*
 * Runs the save-account screen: it shows the stored account or routes to main when there is none,
 * and builds a MakeOrderRequestModel from the "safe_rub" card catalogue. That request model is the
 * shared state read by both user actions: loadPrintedDocs submits it to fetch printed documents,
 * and makeOrder sends it through an OTP-aware order call. Results either post a
 * SaveAccountViewState to the LiveData or hand an OrderResponseType to routing. Both actions
 * depend on the catalogue load having succeeded first; until then they post ShowError.
 */
package ru.ralveno.save_account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.ralveno.card_order.R
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.DesignTypes
import ru.ralveno.data.models.Icons
import ru.ralveno.data.models.MakeOrderRequestModel
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.PrintedDocResponse
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.StatusesV2
import ru.ralveno.data.models.Title
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.save_account.repository.ShowSaveAccountInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class SaveAccountFragmentViewModel(
    private val interactor: ShowSaveAccountInteractor,
    private val routing: Routing,
    private val orderCardRepository: OrderCardRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {


    /**
     * Assigned only in buildOrderRequest, so reading it before the catalogue arrives throws.
     */
    private lateinit var keyId: String

    /**
     * buildOrderRequest sets this to LOCAL, so its PLASTIC checks leave deliveryType and
     * designTypeValue null.
     */
    private var cardType: CardTypes? = null
    private var designTypeValue: String? = null
    private lateinit var currencyIcon: String
    private var deliveryType: String? = null
    private var cardDetails: OrderCardDetails? = null
    /**
     * Starts null and is sent as the request's address field.
     */
    private var additionalInfo: String? = null
    /**
     * Read by loadPrintedDocs and createOrderSingle. Until onCardDetailsLoaded sets it,
     * loadPrintedDocs and makeOrder show the error state instead.
     */
    private lateinit var makeOrderRequestModel: MakeOrderRequestModel

    /**
     * These four values are read once, when the ViewModel is constructed, and buildOrderRequest
     * uses these snapshots. The pickup address is different: it is fetched fresh each time the
     * request is built.
     */
    private val cardDesign = orderCardRepository.getCardDesign()
    private val addressTypes = orderCardRepository.getAddressType()
    private val deliveryAddress = orderCardRepository.getDeliveryAddress()
    private val sessionId = orderCardRepository.getApplicationId()

    /**
     * Backing state for getViewState; only this class writes it.
     */
    private val viewState = MutableLiveData<SaveAccountViewState>()


    /**
     * loadSafeAccount runs synchronously first, so ShowData or the route to main is set before the
     * catalogue request starts. The catalogue request is made in either case.
     */
    init {
        loadSafeAccount()
        loadCardDetails()
    }


    /**
     * Success goes to onCardDetailsLoaded; failure is dropped by ignoreError.
     */
    private fun loadCardDetails() {
        subscribeLoadingSingleSource(
            orderCardRepository.getCardCatalogue("safe_rub"),
            this::onCardDetailsLoaded,
            this::ignoreError
        )
    }

    /**
     * A catalogue failure is swallowed, so makeOrderRequestModel stays uninitialised and the
     * account stays shown; loadPrintedDocs and makeOrder then show the error state.
     */
    private fun ignoreError(throwable: Throwable) {
    }

    private fun onCardDetailsLoaded(cardDetails: OrderCardDetails) {
        buildOrderRequest(cardDetails)
    }

    /**
     * If the interactor returns null, the Elvis branch routes to main and no view state is posted.
     * The let block returns Unit, so a found account never reaches that branch.
     */
    private fun loadSafeAccount() {
        interactor.getSafeAccount()?.let {
            viewState.value = ShowData(it)
        } ?: routing.openMain()
    }

    private fun buildOrderRequest(cardDetails: OrderCardDetails) {
        keyId = "safe_rub"
        cardType = CardTypes.LOCAL
        this.cardDetails = cardDetails
        // Falls back to "₽" when the currency or its icon is null.
        currencyIcon = cardDetails.currency?.icon ?: "₽"
        additionalInfo?.also { this.additionalInfo = it }
        // Example: with cardType LOCAL, both lines give null. Under PLASTIC they would take the
        // first delivery type and the chosen design, or BASE when no design is chosen.
        deliveryType = if (cardType == CardTypes.PLASTIC) cardDetails.deliveryTypes?.firstOrNull()?.type else null
        designTypeValue = if (cardType == CardTypes.PLASTIC) cardDesign?.type?.value ?: DesignTypes.BASE.value else null

        // Assigning this marks it initialized, which is what lets loadPrintedDocs and makeOrder go
        // past their guards.
        makeOrderRequestModel = MakeOrderRequestModel(
            keyId = keyId,
            cardType = cardType,
            designType = designTypeValue,
            paySystem = cardDetails.defaultPaymentSystem,
            translitName = null,
            imageIds = null,
            address = additionalInfo,
            cpPickupAddress = orderCardRepository.getAddress(),
            deliveryType = deliveryType,
            sessionId = sessionId,
            addressType = addressTypes,
            deliveryAddress = deliveryAddress
        )
    }

    /**
     * The branches are checked in order. Any non-null status routes to an error screen. With a
     * null status, non-empty forms become ShowDocuments. With a null status and empty forms, the
     * order error screen is shown.
     */
    private fun onPrintedDocsLoaded(response: PrintedDocResponse) {
        val status = response.status
        val forms = response.forms
        if (status != null) {
            routing.orderCardScenarioResponse(
                responseType = when (status) {
                    // Only CLIENT_ERROR adds an extra control that opens the office map; every
                    // other status gets the generic documents error.
                    Statuses.CLIENT_ERROR -> {
                        OrderResponseType(
                            icon = R.drawable.ic_order_error,
                            title = resourceRepository.getString(R.string.save_account_client_error_header),
                            subtitles = listOf(Title(0, resourceRepository.getString(R.string.save_account_client_error_text))),
                            subtitleColor = R.color.order_error_background,
                            mainButtonTitle = resourceRepository.getString(R.string.save_account_client_error_button),
                            mainButtonAction = ButtonClick.DASHBOARD.key,
                            nextCard = null,
                            additionalControlList = listOf(
                                AdditionalControl(
                                    0,
                                    Icons.GEOLOCATION.key,
                                    resourceRepository.getString(R.string.save_account_find_office_on_map),
                                    ButtonClick.OPEN_MAP.key
                                )
                            )
                        )
                    }
                    else -> OrderResponseType(
                        icon = R.drawable.ic_order_error,
                        title = resourceRepository.getString(R.string.save_account_documents_error_header),
                        subtitles = listOf(Title(0, resourceRepository.getString(R.string.save_account_error_text))),
                        subtitleColor = R.color.order_error_background,
                        mainButtonTitle = resourceRepository.getString(R.string.save_account_to_dashboard),
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                    )
                },
                makeOrderResponse = null
            )
        } else if (forms.isNotEmpty()) {
            // Only this path keeps the user on the screen; the other paths leave through routing.
            val viewState = forms.let(::ShowDocuments)
            this.viewState.value = viewState
        } else {
            routing.orderCardScenarioResponse(
                responseType = OrderResponseType(
                    icon = R.drawable.ic_order_error,
                    title = resourceRepository.getString(R.string.save_account_order_error_header),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.save_account_error_text))),
                    subtitleColor = R.color.order_error_background,
                    mainButtonTitle = resourceRepository.getString(R.string.save_account_to_dashboard),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = null
                ),
                makeOrderResponse = null
            )
        }
    }

    /**
     * Every submitOrder failure maps to the same ShowError state.
     */
    private fun onPrintedDocsError(thr: Throwable) {
        viewState.value = ShowError
    }

    /**
     * makeOrder first calls this with a null OTP. It also passes this function to
     * resumeSingleOnAuthError, which receives it as a callback taking an OTP.
     */
    private fun createOrderSingle(otp: String?) =
        orderCardRepository.makeOrderWithOtp(
            otp,
            makeOrderRequestModel
        )

    /**
     * Passed to resumeSingleOnAuthError so that it can mark loading as Done.
     */
    private fun markLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    /**
     * responseScreen is the configuration whose order is 0. It is null when the list is null or
     * has no such entry, and then every screen field derived from it is null. Statuses other than
     * the three keys below match no branch, so nothing is routed or posted.
     */
    private fun onMakeOrderResponse(response: MakeOrderResponse) {
        val responseScreen = response.screenConfigurationList?.firstOrNull { it.order == 0 }
        when (response.status) {
            StatusesV2.IN_PROCESS.key -> {
                val applicationId = response.applicationId
                val timeout = response.timeout

                // Both values are required to open the waiting screen. If either is missing, a
                // fixed in-process screen is shown instead. Timeout is only checked for null and
                // is not passed on.
                if (applicationId == null || timeout == null) routing.orderCardScenarioResponse(
                    makeOrderResponse = response,
                    responseType = OrderResponseType(
                        icon = R.drawable.ic_order_success,
                        title = resourceRepository.getString(R.string.save_account_in_process_header),
                        subtitles = listOf(Title(0, resourceRepository.getString(R.string.save_account_in_process_text))),
                        subtitleColor = R.color.order_success_background,
                        mainButtonTitle = resourceRepository.getString(R.string.save_account_to_dashboard),
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                    ),
                    productType = null
                ) else routing.orderCardScenarioWaiting(applicationId)
            }
            // The SUCCESS and FAILED screens take their text, button and controls from the server
            // configuration; only the icon and colour are fixed here.
            StatusesV2.SUCCESS.key -> routing.orderCardScenarioResponse(
                makeOrderResponse = response,
                responseType = OrderResponseType(
                    icon = R.drawable.ic_order_success,
                    title = responseScreen?.header,
                    subtitles = responseScreen?.titleList,
                    subtitleColor = R.color.order_success_background,
                    mainButtonTitle = responseScreen?.button?.buttonTitle,
                    mainButtonAction = responseScreen?.button?.buttonClick,
                    nextCard = responseScreen?.button?.nextCard,
                    additionalControlList = responseScreen?.additionalControlList
                ),
                productType = null
            )
            StatusesV2.FAILED.key -> {
                routing.orderCardScenarioResponse(
                    makeOrderResponse = response,
                    responseType = OrderResponseType(
                        icon = R.drawable.ic_order_error,
                        title = responseScreen?.header,
                        subtitles = responseScreen?.titleList,
                        subtitleColor = R.color.order_error_background,
                        mainButtonTitle = responseScreen?.button?.buttonTitle,
                        mainButtonAction = responseScreen?.button?.buttonClick,
                        nextCard = responseScreen?.button?.nextCard,
                        additionalControlList = responseScreen?.additionalControlList
                    ),
                    productType = null
                )
            }
        }
    }

    /**
     * Every failure of the order call gets the same fixed error screen, with a button back to the
     * dashboard.
     */
    private fun onMakeOrderError(thr: Throwable) {
        routing.orderCardScenarioResponse(
            responseType = OrderResponseType(
                icon = R.drawable.ic_order_error,
                title = resourceRepository.getString(R.string.save_account_order_error_header),
                subtitles = listOf(Title(0, resourceRepository.getString(R.string.save_account_error_text))),
                subtitleColor = R.color.order_error_background,
                mainButtonTitle = resourceRepository.getString(R.string.save_account_to_dashboard),
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
            ),
            makeOrderResponse = null,
            productType = null
        )
    }


    /**
     * Sends the request model built from the catalogue. The outcome goes to onPrintedDocsLoaded,
     * or to onPrintedDocsError, which posts ShowError.
     */
    fun loadPrintedDocs() {
        if (!::makeOrderRequestModel.isInitialized) {
            viewState.value = ShowError
            return
        }
        subscribeLoadingSingleSource(
            orderCardRepository.submitOrder(
                makeOrderRequestModel
            ),
            this::onPrintedDocsLoaded,
            this::onPrintedDocsError
        )
    }

    /**
     * otpTitle is handed to resumeSingleOnAuthError along with the subscriptions, the routing, the
     * retry function and the loading callback.
     */
    fun makeOrder(otpTitle: String) {
        if (!::makeOrderRequestModel.isInitialized) {
            viewState.value = ShowError
            return
        }
        subscribeLoadingSingleSource(
            createOrderSingle(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                this::createOrderSingle,
                this::markLoadingDone,
                otpTitle
            ),
            this::onMakeOrderResponse,
            this::onMakeOrderError
        )
    }

    /**
     * Posts the account name from the interactor as ShowLink.
     */
    fun showLink() {
        viewState.value = ShowLink(interactor.getAccountName())
    }

    /**
     * Exposes the state as read-only LiveData, so the screen can observe it but not post to it.
     */
    fun getViewState(): LiveData<SaveAccountViewState> = viewState


}
