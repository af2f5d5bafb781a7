/*
 * Drives the last screen of a card order or card reissue. setOrderDetails stores the order inputs
 * and derives the card type, currency, delivery type, design type and matching commission entry.
 * It then either publishes a SetInformation summary at once or, for a reissue started from the map
 * screen, first creates an application and shows the summary only if the backend allows the
 * reissue. placeOrder, loadMakeOrder and confirmOrder send requests through
 * subscribeLoadingSingleSource and map each response or error to a FinalViewState on viewData.
 * setOrderDetails must run first, because it assigns the lateinit makeOrderRequestModel and
 * currency that those calls read.
 */
package ru.ralveno.card_order.ui.final_

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.util.Locale
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.card_order.R
import ru.ralveno.card_order.ui.final_.adapter.ScheduleViewHolder
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.AssignReissueFlag
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.CommissionInfo
import ru.ralveno.data.models.DesignTypes
import ru.ralveno.data.models.Icons
import ru.ralveno.data.models.MakeOrderRequestModel
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.PrintedDocResponse
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.SmsNotification
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.StatusesV2
import ru.ralveno.data.models.Title
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.ConfirmApplicationResponseModel
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationResponseModel
import ru.ralveno.data.models.card_order.ErrorScreenDescription
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.resumeSingleOnAuthError

/**
 * Keeps per-screen state in plain mutable fields, so every private getter below reads whatever
 * setOrderDetails last stored. BaseViewModel supplies subscribeLoadingSingleSource, subscriptions
 * and _loadingViewState, which this class uses but does not define.
 */
class FinalViewModel(
    private val orderCardRepository: OrderCardRepository,
    private val routing: Routing,
    private val resourceRepository: ResourceRepository,
    private val appLogger: IAppLogger
) : BaseViewModel() {

    /**
     * The single output stream for the screen. Each handler replaces the value, so an observer
     * sees only the latest state. LiveData.setValue must be called on the main thread.
     */
    private val mutableViewData = MutableLiveData<FinalViewState>()
    val viewData: LiveData<FinalViewState>
        get() = mutableViewData

    /**
     * Passed into makeOrderRequestModel at the time setOrderDetails runs. It is not read again
     * afterwards.
     */
    private var keyId: String? = null
    private var cardType: CardTypes? = null
    private var agreeId: String? = null
    /**
     * May be null. Every getter that reads it falls back to null, an empty string or a resource
     * string.
     */
    private var orderCardDetails: OrderCardDetails? = null
    /**
     * Most getters branch on whether this is a ScenarioType.CardReissue. Because it is a mutable
     * property, Kotlin cannot smart-cast it, which is why the code repeats explicit casts after
     * each is-check.
     */
    private var scenarioType: ScenarioType? = null
    private var designType: String? = null
    private var deliveryType: String? = null
    /**
     * Read once, when the view model is constructed. It is not refreshed when setOrderDetails
     * runs, so the address choice must already be in the repository by then.
     */
    private val addressType = orderCardRepository.getAddressType()
    /**
     * Also read only at construction. deliveryAddressText uses its zip for the OTHER address type.
     */
    private val deliveryAddress = orderCardRepository.getDeliveryAddress()
    /**
     * Set to the entry in orderCardDetails.commissionInfo that matches both the chosen card type
     * and the default payment system. It is null when no entry matches, and then all commission
     * texts come out empty or null.
     */
    private var commissionInfo: CommissionInfo? = null

    /**
     * Assigned only at the end of setOrderDetails. placeOrder, loadMakeOrder, confirmOrder and the
     * OTP factories all read it, so any of them called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var makeOrderRequestModel: MakeOrderRequestModel
    /**
     * The design picked earlier in the flow, read once at construction. It decides designType, the
     * own-design commission text and whether totalText adds the own-design fee.
     */
    private val cardDesign = orderCardRepository.getCardDesign()
    /**
     * The symbol appended to every commission amount. It is lateinit and assigned from
     * currencySymbol() inside setOrderDetails.
     */
    private lateinit var currency: String
    /**
     * Consulted only in the last branch of confirmOrder, to decide whether the SMS notification
     * package id is copied into the order request.
     */
    private var checkedStatus: Boolean = false

    /**
     * Must be called before any other public method. The steps run in order: store the raw inputs,
     * resolve card type and currency, derive delivery type, design type and commission entry,
     * publish the summary (directly or after createApplication), and finally build
     * makeOrderRequestModel.
     */
    fun setOrderDetails(
        keyId: String?,
        cardType: CardTypes?,
        orderCardDetails: OrderCardDetails?,
        agreeId: String?,
        scenarioType: ScenarioType?
    ) {
        this.keyId = keyId
        this.orderCardDetails = orderCardDetails
        this.scenarioType = scenarioType
        // resolveCardType reads this.scenarioType, so the assignment on the line above must come
        // first. For a reissue, the scenario's own card type replaces the argument.
        this.cardType = resolveCardType(cardType)
        // Must follow the assignments of orderCardDetails and scenarioType, because currencySymbol
        // reads both. Must precede showInformation, because the commission texts interpolate
        // currency.
        currency = currencySymbol()

        // A null agreeId keeps any value stored by an earlier call instead of clearing it.
        // confirmOrder later checks it with isNullOrBlank.
        if (agreeId != null) this.agreeId = agreeId
        // Branches on the cardType parameter, not on the resolved field. Example: PLASTIC with
        // delivery types [A, B] stores A's type, while VIRTUAL or missing details store null.
        this.deliveryType = if (cardType == CardTypes.PLASTIC && orderCardDetails != null) {
            orderCardDetails.deliveryTypes?.firstOrNull()?.type
        } else null
        // For plastic cards, falls back to DesignTypes.BASE when no design was chosen or the
        // design has no type. Other card types send no design.
        this.designType = if (cardType == CardTypes.PLASTIC) {
            cardDesign?.type?.value ?: DesignTypes.BASE.value
        } else null
        // If the caller passed no card type, the default card type from the order details is used
        // to pick the commission entry.
        val selectedCardType = cardType ?: orderCardDetails?.defaultCardType

        // firstOrNull takes the first entry where both card type and payment system match.
        // Duplicate entries after the first are ignored.
        this.commissionInfo = orderCardDetails?.commissionInfo?.firstOrNull {
            it.cardType == selectedCardType && it.paySystem == orderCardDetails.defaultPaymentSystem
        }

        // Precondition for this branch: selectedReason and selectedCard must be set, because the
        // double-bang operators throw NullPointerException otherwise. The summary is not shown
        // here; it waits for handleCreateApplicationResponse.
        if (scenarioType is ScenarioType.CardReissue && scenarioType.fromMapScreen == true) {
            subscribeLoadingSingleSource(
                orderCardRepository.createApplication(
                    CreateApplicationRequestModel(
                        scenarioType.cardUuid,
                        orderCardRepository.getApplicationId(),
                        scenarioType.selectedReason!!.reasonCode,
                        scenarioType.selectedCard!!.cardProductId,
                        scenarioType.translitName,
                        null,
                        scenarioType.delivery?.type?.key,
                        scenarioType.deliveryOrgCode,
                        null
                    )
                ),
                onSuccess = { handleCreateApplicationResponse(scenarioType, it) },
                onError = { handleCreateError(it) }
            )
        } else {
            // Any other scenario, including a reissue not opened from the map screen, shows the
            // summary without a network call.
            showInformation(scenarioType)
        }

        // Uses this.agreeId, so an id kept from an earlier call is still sent. packageId is not
        // set here; confirmOrder may add it later, and imageIds is always null.
        makeOrderRequestModel = MakeOrderRequestModel(
            keyId = keyId,
            designType = designType,
            cardType = cardType,
            deliveryType = deliveryType,
            addressType = addressType,
            deliveryAddress = deliveryAddress,
            paySystem = orderCardDetails?.defaultPaymentSystem,
            agreeId = this.agreeId,
            translitName = translitName(),
            imageIds = null
        )
    }

    /**
     * Takes effect only when confirmOrder runs, so the checkbox state must be pushed here before
     * the user confirms.
     */
    fun setCheckedStatus(checkedStatus: Boolean) {
        this.checkedStatus = checkedStatus
    }

    /**
     * Any failure of createApplication shows the generic error state. The order summary is never
     * published in that case.
     */
    private fun handleCreateError(error: Throwable) {
        mutableViewData.value = ShowDefaultError
    }

    /**
     * Builds SetInformation from positional arguments, so their order must match its constructor.
     * Every getter reads the current fields, which is why setOrderDetails assigns them all before
     * calling this.
     */
    private fun showInformation(scenarioType: ScenarioType?) {
        mutableViewData.value = SetInformation(
            cardTypeTitle(),
            imageName(),
            paySystemImageKey(),
            cardDesign?.name,
            productNameOrDefault(),
            assignTitle(),
            commissionOrNull(),
            deliveryCommissionText(),
            ownDesignCommissionText(),
            commissionTitle(),
            commissionValue(),
            commissionConditionsText(),
            productionPeriodTitle(),
            deliveryAddressText(),
            totalText(),
            resourceRepository.getString(R.string.n),
            productName(),
            pointNameData(),
            mainScheduleTextData(),
            mainScheduleTextColorData(),
            scheduleItems(scenarioType),
            deliveryText(),
            virtualOrPlasticPeriod(),
            translitName(),
            smsNotificationOrNull()
        )
    }

    /**
     * Removes the stored application whenever the response carries an id, before checking
     * availability. If reissue is available, the response is kept on the scenario so that
     * deliveryText, deliveryCommissionText and placeOrder can read it. If reissue is unavailable
     * and there is no error description, no state is published.
     */
    private fun handleCreateApplicationResponse(
        scenarioType: ScenarioType?,
        response: CreateApplicationResponseModel
    ) {
        response.applicationId?.let { orderCardRepository.removeApplication(it) }
        if (response.reissueAvailable == true) {
            (scenarioType as? ScenarioType.CardReissue)?.createApplicationResponseModel = response
            showInformation(scenarioType)
        } else if (response.errorScreenDescription != null) showReissueError(response.errorScreenDescription)
    }

    /**
     * For a reissue, the scenario commission (0 when null) is added to the delivery commission
     * from the create response. Example: 150 and 200 give 350, shown as R.string.k formatted with
     * "350" followed by the RUB symbol. A sum of 0 uses the literal "бесплатный". A missing
     * delivery commission gives R.string.l, and a non-reissue scenario gives R.string.o.
     */
    private fun deliveryText(): String {
        return if (scenarioType is ScenarioType.CardReissue) {
            val scenario = (scenarioType as? ScenarioType.CardReissue)
            val deliveryText = scenario?.createApplicationResponseModel?.deliveryCommission
            val total = scenario?.commission ?: 0
            // The delivery commission goes through toInt() before adding, and a null delivery
            // commission keeps totalText null.
            val totalText = if (deliveryText != null) total + deliveryText.toInt() else null
            if (totalText != null) {
                if (totalText == 0) {
                    resourceRepository.getFormattedString(R.string.k, "бесплатный")
                } else {
                    "${resourceRepository.getFormattedString(R.string.k, totalText.toString())} ${MoneyUtils.getCurrencySymbol("RUB")}"
                }
            } else {
                resourceRepository.getString(R.string.l)
            }
        } else resourceRepository.getString(R.string.o)
    }

    /**
     * A null description publishes nothing, so the screen stays as it was.
     */
    private fun showReissueError(errorScreenDescription: ErrorScreenDescription?) {
        errorScreenDescription?.let {
            mutableViewData.value = ReissueError(
                headerText = it.headerText,
                secondaryText = it.secondaryText,
                buttonName = it.buttonName,
                secondaryButtonAction = it.secondaryButton.action,
                secondaryButtonName = it.secondaryButton.secondaryButtonName
            )
        }
    }

    /**
     * A missing header or secondary text becomes an empty string. The only button returns to the
     * dashboard.
     */
    private fun showSuccess(response: ConfirmApplicationResponseModel) {
        val title = response.successScreenDescription?.headerText ?: ""
        mutableViewData.value = OpenResponseFragment(
            null,
            OrderResponseType(
                icon = R.drawable.g,
                title = title,
                subtitles = listOf(Title(0, response.successScreenDescription?.secondaryText ?: "")),
                subtitleColor = R.color.f,
                mainButtonTitle = response.successScreenDescription?.buttonName,
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
            ),
            null,
            null
        )
    }

    /**
     * For a reissue, no request is sent: the forms saved from the create-application response are
     * shown, or a fallback screen appears when there are none. Other scenarios submit
     * makeOrderRequestModel and pass the result to handleFormsResponse.
     */
    fun placeOrder() {
        if (scenarioType is ScenarioType.CardReissue) {
            val forms = (scenarioType as ScenarioType.CardReissue).createApplicationResponseModel?.forms
            // Forms that are null, or an empty list, both lead to the fallback screen.
            if (forms != null && forms.isNotEmpty()) mutableViewData.value = ShowDocuments(forms)
            else mutableViewData.value = OpenResponseFragment(
                null,
                OrderResponseType(
                    icon = R.drawable.m,
                    title = resourceRepository.getString(R.string.r),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                    subtitleColor = R.color.h,
                    mainButtonTitle = resourceRepository.getString(R.string.E),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = null
                ),
                null,
                null
            )
        } else subscribeLoadingSingleSource(
            orderCardRepository.submitOrder(makeOrderRequestModel),
            { response -> handleFormsResponse(response) },
            { error -> handleSubmitError(error) }
        )
    }

    /**
     * A non-null status always wins over forms. CLIENT_ERROR gets a screen with an extra map
     * control (GEOLOCATION icon, OPEN_MAP action), and any other status gets the R.string.A
     * screen. Only when status is null are the forms shown, or the fallback screen if the list is
     * empty.
     */
    private fun handleFormsResponse(response: PrintedDocResponse) {
        val status = response.status
        val forms = response.forms
        if (status != null) {
            val orderResponseType = if (status == Statuses.CLIENT_ERROR) {
                OrderResponseType(
                    icon = R.drawable.m,
                    title = resourceRepository.getString(R.string.v),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.u))),
                    subtitleColor = R.color.h,
                    mainButtonTitle = resourceRepository.getString(R.string.t),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = listOf(
                        AdditionalControl(
                            0,
                            Icons.GEOLOCATION.key,
                            resourceRepository.getString(R.string.s),
                            ButtonClick.OPEN_MAP.key
                        )
                    )
                )
            } else {
                OrderResponseType(
                    icon = R.drawable.m,
                    title = resourceRepository.getString(R.string.A),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                    subtitleColor = R.color.h,
                    mainButtonTitle = resourceRepository.getString(R.string.E),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = null
                )
            }
            mutableViewData.value = OpenResponseFragment(null, orderResponseType, null, null)
            return
        }
        // forms is used without a null check here, while handleDocumentsResponse checks documents
        // for null.
        if (forms.isNotEmpty()) {
            mutableViewData.value = ShowDocuments(forms)
        } else {
            mutableViewData.value = OpenResponseFragment(
                null,
                OrderResponseType(
                    icon = R.drawable.m,
                    title = resourceRepository.getString(R.string.r),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                    subtitleColor = R.color.h,
                    mainButtonTitle = resourceRepository.getString(R.string.E),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = null
                ),
                null,
                null
            )
        }
    }

    /**
     * Follows the same status rules as handleFormsResponse but reads documents. When both status
     * and documents are null, nothing is published.
     */
    private fun handleDocumentsResponse(response: PrintedDocResponse) {
        val status = response.status
        val documents = response.documents
        if (status != null) {
            val orderResponseType = if (status == Statuses.CLIENT_ERROR) {
                OrderResponseType(
                    icon = R.drawable.m,
                    title = resourceRepository.getString(R.string.v),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.u))),
                    subtitleColor = R.color.h,
                    mainButtonTitle = resourceRepository.getString(R.string.t),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = listOf(
                        AdditionalControl(
                            0,
                            Icons.GEOLOCATION.key,
                            resourceRepository.getString(R.string.s),
                            ButtonClick.OPEN_MAP.key
                        )
                    )
                )
            } else {
                OrderResponseType(
                    icon = R.drawable.m,
                    title = resourceRepository.getString(R.string.A),
                    subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                    subtitleColor = R.color.h,
                    mainButtonTitle = resourceRepository.getString(R.string.E),
                    mainButtonAction = ButtonClick.DASHBOARD.key,
                    nextCard = null,
                    additionalControlList = null
                )
            }
            mutableViewData.value = OpenResponseFragment(null, orderResponseType, null, null)
            return
        }
        if (documents != null) {
            if (documents.isNotEmpty()) {
                mutableViewData.value = ShowDocuments(documents)
            } else {
                mutableViewData.value = OpenResponseFragment(
                    null,
                    OrderResponseType(
                        icon = R.drawable.m,
                        title = resourceRepository.getString(R.string.r),
                        subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                        subtitleColor = R.color.h,
                        mainButtonTitle = resourceRepository.getString(R.string.E),
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                    ),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Chooses the screen configuration whose order is 0 and compares the status against the
     * StatusesV2 keys. IN_PROCESS with both applicationId and timeout routes to the waiting
     * screen; without them, a fixed in-progress screen is shown. SUCCESS and FAILED use the
     * configuration and write a log event. Any other status changes nothing.
     */
    private fun handleMakeOrderResponse(response: MakeOrderResponse) {
        val successScreenConfiguration = response.screenConfigurationList?.firstOrNull {
            it.order == 0
        }
        when (response.status) {
            StatusesV2.IN_PROCESS.key -> {
                val applicationId = response.applicationId
                if (applicationId != null && response.timeout != null) {
                    // Passes only the application id. handlePlaceOrderResponse also passes the
                    // card type key.
                    routing.orderCardScenarioWaiting(applicationId)
                } else mutableViewData.value = OpenResponseFragment(
                    response,
                    OrderResponseType(
                        icon = R.drawable.g,
                        title = resourceRepository.getString(R.string.G),
                        subtitles = listOf(Title(0, resourceRepository.getString(R.string.F))),
                        subtitleColor = R.color.f,
                        mainButtonTitle = resourceRepository.getString(R.string.E),
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                    ),
                    null,
                    null
                )
            }
            // If no configuration has order 0, the title, subtitles, button and controls all stay
            // null, and only the icon and colour are set.
            StatusesV2.SUCCESS.key -> mutableViewData.value = OpenResponseFragment(
                response,
                OrderResponseType(
                    icon = R.drawable.g,
                    title = successScreenConfiguration?.header,
                    subtitles = successScreenConfiguration?.titleList,
                    subtitleColor = R.color.f,
                    mainButtonTitle = successScreenConfiguration?.button?.buttonTitle,
                    mainButtonAction = successScreenConfiguration?.button?.buttonClick,
                    nextCard = successScreenConfiguration?.button?.nextCard,
                    additionalControlList = successScreenConfiguration?.additionalControlList,
                ),
                null,
                null
            ).also {
                // The log runs after the LiveData value is set, because also executes on the
                // assignment's result.
                logSuccessScreen()
            }
            StatusesV2.FAILED.key -> mutableViewData.value = OpenResponseFragment(
                response,
                OrderResponseType(
                    icon = R.drawable.m,
                    title = successScreenConfiguration?.header,
                    subtitles = successScreenConfiguration?.titleList,
                    subtitleColor = R.color.h,
                    mainButtonTitle = successScreenConfiguration?.button?.buttonTitle,
                    mainButtonAction = successScreenConfiguration?.button?.buttonClick,
                    nextCard = successScreenConfiguration?.button?.nextCard,
                    additionalControlList = successScreenConfiguration?.additionalControlList
                ),
                null,
                null
            ).also {
                logFailed()
            }
            else -> {
                // Ничего не должно происходить
            }
        }
    }

    /**
     * reissueResult picks between the success screen and the backend's error description. A null
     * description shows nothing.
     */
    private fun handleConfirmResponse(model: ConfirmApplicationResponseModel) {
        if (model.reissueResult) showSuccess(model) else showReissueError(model.errorScreenDescription)
    }

    /**
     * Uses subtitle colour f, while the matching fallback screens in placeOrder and
     * handleFormsResponse use colour h.
     */
    private fun handleMakeOrderError(error: Throwable) {
        mutableViewData.value = OpenResponseFragment(
            null,
            OrderResponseType(
                icon = R.drawable.m,
                title = resourceRepository.getString(R.string.r),
                subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                subtitleColor = R.color.f,
                mainButtonTitle = resourceRepository.getString(R.string.E),
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
            ),
            null,
            null
        )
    }

    /**
     * Every confirmApplication failure that reaches here ends in the generic error state.
     */
    private fun handleConfirmError(error: Throwable) {
        mutableViewData.value = ShowDefaultError
    }

    /**
     * Error path for the OTP order flow in the last branch of confirmOrder. It shows the same
     * fixed screen as handleMakeOrderError.
     */
    private fun handlePlaceOrderError(error: Throwable) {
        mutableViewData.value = OpenResponseFragment(
            null,
            OrderResponseType(
                icon = R.drawable.m,
                title = resourceRepository.getString(R.string.r),
                subtitles = listOf(Title(0, resourceRepository.getString(R.string.z))),
                subtitleColor = R.color.f,
                mainButtonTitle = resourceRepository.getString(R.string.E),
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
            ),
            null,
            null
        )
    }

    private fun handleDocumentsError(error: Throwable) {
        mutableViewData.value = ShowDefaultError
    }

    private fun handleSubmitError(error: Throwable) {
        mutableViewData.value = ShowDefaultError
    }

    /**
     * Same status mapping as handleMakeOrderResponse, but it also routes the waiting screen with
     * the card type key and logs nothing.
     */
    private fun handlePlaceOrderResponse(response: MakeOrderResponse) {
        val successScreenConfiguration = response.screenConfigurationList?.firstOrNull {
            it.order == 0
        }
        when (response.status) {
            StatusesV2.IN_PROCESS.key -> {
                val applicationId = response.applicationId
                if (applicationId != null && response.timeout != null) {
                    routing.orderCardScenarioWaiting(applicationId, cardType?.key)
                } else mutableViewData.value = OpenResponseFragment(
                    response,
                    OrderResponseType(
                        icon = R.drawable.g,
                        title = resourceRepository.getString(R.string.G),
                        subtitles = listOf(Title(0, resourceRepository.getString(R.string.F))),
                        subtitleColor = R.color.f,
                        mainButtonTitle = resourceRepository.getString(R.string.E),
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                    ),
                    null,
                    null
                )
            }
            StatusesV2.SUCCESS.key -> mutableViewData.value = OpenResponseFragment(
                response,
                OrderResponseType(
                    icon = R.drawable.g,
                    title = successScreenConfiguration?.header,
                    subtitles = successScreenConfiguration?.titleList,
                    subtitleColor = R.color.f,
                    mainButtonTitle = successScreenConfiguration?.button?.buttonTitle,
                    mainButtonAction = successScreenConfiguration?.button?.buttonClick,
                    nextCard = successScreenConfiguration?.button?.nextCard,
                    additionalControlList = successScreenConfiguration?.additionalControlList,
                ),
                null,
                null
            )
            StatusesV2.FAILED.key -> mutableViewData.value = OpenResponseFragment(
                response,
                OrderResponseType(
                    icon = R.drawable.m,
                    title = successScreenConfiguration?.header,
                    subtitles = successScreenConfiguration?.titleList,
                    subtitleColor = R.color.h,
                    mainButtonTitle = successScreenConfiguration?.button?.buttonTitle,
                    mainButtonAction = successScreenConfiguration?.button?.buttonClick,
                    nextCard = successScreenConfiguration?.button?.nextCard,
                    additionalControlList = successScreenConfiguration?.additionalControlList
                ),
                null,
                null
            )
            else -> {
                // Ничего не должно происходить
            }
        }
    }

    /**
     * Three paths. A reissue shows a warning when the selected reason asks for one; otherwise it
     * confirms the application. A non-blank agreeId sends makeOrderSingle. Anything else sends
     * placeOrderSingle, optionally with the SMS package id. Each non-warning path starts with a
     * null header and hands its factory to resumeSingleOnAuthError, so the request can be built
     * again with a header string.
     */
    fun confirmOrder(otpTitle: String) {
        if (scenarioType is ScenarioType.CardReissue) {
            if ((scenarioType as? ScenarioType.CardReissue)?.selectedReason?.showWarning == true) showReissueWarning()
            else confirmApplication(otpTitle)
        } else if (!agreeId.isNullOrBlank()) {
            val makeOrderAction: (String?) -> Single<MakeOrderResponse> = { makeOrderSingle(it) }
            // The OTP visit is logged only on the agreeId path, before the request is subscribed.
            logVisitOtp()
            subscribeLoadingSingleSource(
                makeOrderAction(null).resumeSingleOnAuthError(
                    disposables = subscriptions,
                    router = routing,
                    observableFactory = makeOrderAction,
                    dismissListener = { hideLoading() },
                    title = otpTitle
                ),
                { handleMakeOrderResponse(it) },
                { handleMakeOrderError(it) }
            )
        } else {
            // When the SMS checkbox is set and the details carry a package id, the id is written
            // into the shared request model, so every later request built from it carries the id
            // too.
            if (checkedStatus) {
                orderCardDetails?.smsNotification?.packageId?.let {
                    makeOrderRequestModel.packageId = orderCardDetails?.smsNotification?.packageId
                }
            }
            // placeOrderSingle calls makeOrderWithOtp, while makeOrderSingle on the agreeId path
            // calls placeOrderWithOtp.
            val singleAction: (String?) -> Single<MakeOrderResponse> = { placeOrderSingle(it) }
            subscribeLoadingSingleSource(
                singleAction(null).resumeSingleOnAuthError(
                    disposables = subscriptions,
                    router = routing,
                    observableFactory = singleAction,
                    dismissListener = { hideLoadingPlace() },
                    title = otpTitle
                ),
                { handlePlaceOrderResponse(it) },
                { handlePlaceOrderError(it) }
            )
        }
    }

    /**
     * Each text falls back to a resource string when the scenario's warning description lacks it.
     * The scenario itself is passed as the last OpenResponseFragment argument, so the response
     * screen receives it.
     */
    private fun showReissueWarning() {
        val scenario = (scenarioType as? ScenarioType.CardReissue)
        mutableViewData.value = OpenResponseFragment(
            null,
            OrderResponseType(
                icon = R.drawable.h,
                title = scenario?.reissueInfoModel?.warningScreenDescription?.headerText
                    ?: resourceRepository.getString(R.string.r),
                subtitles = listOf(Title(0, scenario?.reissueInfoModel?.warningScreenDescription?.secondaryText ?: resourceRepository.getString(R.string.z))),
                subtitleColor = R.color.f,
                mainButtonTitle = scenario?.reissueInfoModel?.warningScreenDescription?.buttonName ?: resourceRepository.getString(R.string.E),
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
            ),
            null,
            scenarioType
        )
    }

    /**
     * Without a stored application id, it returns silently: no request is sent and no state
     * changes.
     */
    private fun confirmApplication(otpTitle: String) {
        val requestId = orderCardRepository.getApplicationId() ?: return
        val request = ConfirmApplicationRequestModel(requestId)
        val confirmAction: (String?) -> Single<ConfirmApplicationResponseModel> = { getSingleWithOtp(request, it) }
        subscribeLoadingSingleSource(
            confirmAction(null).resumeSingleOnAuthError(
                disposables = subscriptions,
                router = routing,
                observableFactory = confirmAction,
                dismissListener = { hideLoadingConfirm() },
                title = otpTitle
            ),
            { handleConfirmResponse(it) },
            { handleConfirmError(it) }
        )
    }

    /**
     * Builds one confirm call per header value. The first attempt passes null, and later ones come
     * from resumeSingleOnAuthError.
     */
    private fun getSingleWithOtp(
        request: ConfirmApplicationRequestModel,
        otpTitle: String?
    ): Single<ConfirmApplicationResponseModel> = orderCardRepository.confirmApplication(
        otpHeader = otpTitle,
        confirmApplicationRequestModel = request
    )

    /**
     * Reads makeOrderRequestModel when the factory is invoked, not when the lambda is created, so
     * a packageId set just before is included.
     */
    private fun placeOrderSingle(
        otpTitle: String?
    ): Single<MakeOrderResponse> {
        val request = makeOrderRequestModel
        return orderCardRepository.makeOrderWithOtp(
            otpHeader = otpTitle,
            makeOrderRequestModel = request
        )
    }

    /**
     * All three log helpers send a VISIT event in the ADDITIONAL_CARD category and differ only in
     * subtype.
     */
    private fun logFailed() {
        appLogger.log(
            NewLoggerModel(
                type = EventType.VISIT.key,
                subType = EventSubType.FAILED.key,
                category = EventCategory.ADDITIONAL_CARD.key
            )
        )
    }

    private fun logSuccessScreen() {
        appLogger.log(
            NewLoggerModel(
                type = EventType.VISIT.key,
                subType = EventSubType.SUCCESS_SCREEN.key,
                category = EventCategory.ADDITIONAL_CARD.key
            )
        )
    }

    /**
     * Used as the dismiss listener of the OTP step for the confirm path. hideLoading and
     * hideLoadingPlace do the same for the other two paths.
     */
    private fun hideLoadingConfirm() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun logVisitOtp() {
        appLogger.log(
            NewLoggerModel(
                type = EventType.VISIT.key,
                subType = EventSubType.OTP.key,
                category = EventCategory.ADDITIONAL_CARD.key
            )
        )
    }

    /**
     * The factory for the agreeId path in confirmOrder. Like placeOrderSingle, it reads the shared
     * request model on each call.
     */
    private fun makeOrderSingle(
        otpTitle: String?
    ): Single<MakeOrderResponse> {
        val request = makeOrderRequestModel
        return orderCardRepository.placeOrderWithOtp(
            otpHeader = otpTitle,
            makeOrderRequestModel = request
        )
    }

    /**
     * Sends the same request model through makeOrder and maps the reply through
     * handleDocumentsResponse. Any failure shows the generic error.
     */
    fun loadMakeOrder() {
        subscribeLoadingSingleSource(
            source = orderCardRepository.makeOrder(makeOrderRequestModel),
            onSuccess = { handleDocumentsResponse(it) },
            onError = { handleDocumentsError(it) }
        )
    }

    private fun hideLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun hideLoadingPlace() {
        _loadingViewState.value = LoadingViewState.Done
    }

    /**
     * Only a reissue carries schedule data; other scenarios return null. mainScheduleTextColorData
     * follows the same rule.
     */
    private fun mainScheduleTextData(): String? {
        val scenario = (scenarioType as? ScenarioType.CardReissue)
        return if (scenarioType is ScenarioType.CardReissue) {
            scenario?.mainScheduleTextData
        } else null
    }

    private fun mainScheduleTextColorData(): Int? {
        val scenario = (scenarioType as? ScenarioType.CardReissue)
        return if (scenarioType is ScenarioType.CardReissue) {
            scenario?.mainScheduleTextColorData
        } else null
    }

    /**
     * SMS notification is offered only outside a reissue, so SetInformation gets null for
     * reissues.
     */
    private fun smsNotificationOrNull(): SmsNotification? {
        return if (scenarioType is ScenarioType.CardReissue) {
            null
        } else {
            orderCardDetails?.smsNotification
        }
    }

    /**
     * For a reissue, the scenario's card type is returned even when it is null, and the argument
     * is ignored.
     */
    private fun resolveCardType(type: CardTypes?): CardTypes? {
        val scenario = (scenarioType as? ScenarioType.CardReissue)
        return if (scenarioType is ScenarioType.CardReissue) {
            scenario?.cardType
        } else { type }
    }

    /**
     * Only plastic cards have a delivery fee. Example: a delivery commission of 300 with currency
     * "₽" gives "300 ₽", and a null commission gives null.
     */
    private fun deliveryCommissionText(): String? {
        if (cardType != CardTypes.PLASTIC) return null
        val data = if (scenarioType is ScenarioType.CardReissue) {
            val scenario = (scenarioType as? ScenarioType.CardReissue)
            scenario?.createApplicationResponseModel?.deliveryCommission
        } else commissionInfo?.deliveryCommission
        return data?.let { "${it.toInt()} $currency" }
    }

    /**
     * A reissue always uses R.string.D. Other scenarios use it only when the details are flagged
     * REISSUE, and R.string.w otherwise.
     */
    private fun assignTitle(): String {
        return if (scenarioType is ScenarioType.CardReissue) {
            resourceRepository.getString(R.string.D)
        } else {
            if (orderCardDetails?.assignReissueFlag == AssignReissueFlag.REISSUE) {
                resourceRepository.getString(R.string.D)
            } else {
                resourceRepository.getString(R.string.w)
            }
        }
    }

    /**
     * For a reissue, the scenario's transliterated name is used as is, without the empty-part
     * check below.
     */
    private fun translitName(): String? = if (scenarioType is ScenarioType.CardReissue) {
        (scenarioType as? ScenarioType.CardReissue)?.translitName
    } else {
        // The name typed on the name-and-address step, else the bank's: either part being empty
        // hides the name entirely. Otherwise it is "first last".
        orderCardRepository.getCardholderName() ?: orderCardDetails?.translitName?.let { details ->
            if (details.firstName.isEmpty() || details.lastName.isEmpty()) null
            else "${details.firstName} ${details.lastName}"
        }
    }

    /**
     * For a reissue, the commission comes from the scenario rather than from commissionInfo.
     */
    private fun commissionOrNull(): Int? {
        return if (scenarioType is ScenarioType.CardReissue) {
            val scenario = (scenarioType as? ScenarioType.CardReissue)
            scenario?.commission
        } else {
            commissionInfo?.commission
        }
    }

    /**
     * A null card type, or any type other than VIRTUAL or PLASTIC, gets the generic literal.
     */
    private fun cardTypeTitle(): String = when (cardType) {
        CardTypes.VIRTUAL -> "Виртуальная карта"
        CardTypes.PLASTIC -> "Пластиковая карта"
        else -> "Карта"
    }

    /**
     * A reissue looks up the VIRTUAL production period and falls back to an empty string;
     * virtualOrPlasticPeriod supplies the PLASTIC one. Otherwise, any card type that is not
     * PLASTIC, including null, is treated as VIRTUAL, with R.string.C as the fallback.
     */
    private fun productionPeriodTitle(): String {
        val scenario = (scenarioType as? ScenarioType.CardReissue)
        return if (scenarioType is ScenarioType.CardReissue) {
            scenario?.reissueInfoModel?.productionPeriodList?.firstOrNull { it.cardType == CardTypes.VIRTUAL }?.title ?: ""
        } else {
            val cardTypeTemp = if (cardType == CardTypes.PLASTIC) CardTypes.PLASTIC else CardTypes.VIRTUAL
            orderCardDetails?.productionPeriodList?.firstOrNull { it.cardType == cardTypeTemp }?.title ?: resourceRepository.getString(R.string.C)
        }
    }

    /**
     * Monthly commission is preferred over annual. Example: monthly 99 with currency "₽" gives "99
     * ₽". With neither set, the result is an empty string; for a reissue it is null.
     */
    private fun commissionValue(): String? = if (scenarioType is ScenarioType.CardReissue) {
        null
    } else {
        commissionInfo?.monthlyCommission?.let {
            "$it $currency"
        } ?: commissionInfo?.annualCommission?.let {
            "$it $currency"
        } ?: ""
    }

    private fun commissionConditionsText(): String? = if (scenarioType is ScenarioType.CardReissue) {
        null
    } else {
        commissionInfo?.commissionConditions ?: ""
    }

    /**
     * Chooses R.string.x for a monthly fee or R.string.a for an annual one, then appends " *" when
     * commission conditions exist. Example: no fee but conditions present gives " *".
     */
    private fun commissionTitle(): String? {
        if (scenarioType is ScenarioType.CardReissue) return null
        val commissionTitle: String = commissionInfo?.monthlyCommission?.let {
            resourceRepository.getString(R.string.x)
        } ?: commissionInfo?.annualCommission?.let {
            resourceRepository.getString(R.string.a)
        } ?: ""

        return commissionInfo?.commissionConditions?.let { "$commissionTitle *" } ?: commissionTitle
    }

    /**
     * Converts the scenario's schedule rows into adapter items one to one. A null list stays null.
     */
    private fun scheduleItems(
        scenarioType: ScenarioType?
    ): List<ScheduleViewHolder.ScheduleItem>? {
        return if (scenarioType is ScenarioType.CardReissue) {
            scenarioType.listScheduleItemsData?.map {
                ScheduleViewHolder.ScheduleItem(
                    weekDayName = it.weekDayName,
                    workTime = it.workTime,
                    resStatusColor = it.resStatusColor,
                    dinnerTime = it.dinnerTime
                )
            }
        } else null
    }

    /**
     * Non-null only for a plastic card with an OWN design and a known own-design commission.
     * Example: 150 with "₽" gives "150 ₽".
     */
    private fun ownDesignCommissionText(): String? = if (cardType == CardTypes.PLASTIC) {
        if (cardDesign?.type == DesignTypes.OWN) {
            commissionInfo?.ownDesignCommission?.let {
                "${it.toInt()} $currency"
            }
        } else null
    } else null

    /**
     * Returns the same value as productName below, and both fill separate SetInformation fields.
     */
    private fun productNameOrDefault(): String? = if (scenarioType is ScenarioType.CardReissue) {
        (scenarioType as? ScenarioType.CardReissue)?.selectedCard?.productName
    } else {
        orderCardDetails?.defaultProductName
    }

    private fun productName(): String? = if (scenarioType is ScenarioType.CardReissue) {
        (scenarioType as? ScenarioType.CardReissue)?.selectedCard?.productName
    } else {
        orderCardDetails?.defaultProductName
    }

    /**
     * Null for every scenario except a reissue.
     */
    private fun pointNameData(): String? = (scenarioType as? ScenarioType.CardReissue)
        ?.let { it.pointNameData }
        ?: null

    /**
     * For orders, the default image name and the card type key are joined with an underscore and
     * lowercased. Example: "Card" and key K give "card_k". A missing type or missing details give
     * null.
     */
    private fun imageName(): String? = if (scenarioType is ScenarioType.CardReissue) {
        val scenario = (scenarioType as? ScenarioType.CardReissue)
        scenario?.selectedCard?.imageName
    } else {
        val type = cardType ?: orderCardDetails?.defaultCardType
        orderCardDetails?.let {
            type?.let { type -> "${it.defaultImageName}_${type.key}" }?.lowercase(Locale.ROOT)
        }
    }

    /**
     * A reissue always uses "₽". Orders use the currency icon from the details, with "₽" when it
     * is absent.
     */
    private fun currencySymbol(): String =
        if (scenarioType is ScenarioType.CardReissue) "₽"
        else orderCardDetails?.currency?.icon ?: "₽"

    /**
     * A reissue shows the scenario's address. For plastic orders, addressType picks the
     * registration or living address from the details, or joins the zip and the repository address
     * with ", " for OTHER. Virtual cards show null.
     */
    private fun deliveryAddressText(): String? = if (scenarioType is ScenarioType.CardReissue) {
        (scenarioType as? ScenarioType.CardReissue)?.deliveryAddress
    } else {
        if (cardType == CardTypes.PLASTIC) {
            when (addressType) {
                AddressTypes.REGISTRATION -> orderCardDetails?.registrationAddress
                AddressTypes.LIVING -> orderCardDetails?.livingAddress
                AddressTypes.OTHER -> "${deliveryAddress?.zip ?: null}, ${orderCardRepository.getAddress()}"
                else -> null
            }
        } else null
    }

    /**
     * Joins payment system key and extra image name with an underscore. Only the non-reissue
     * branch lowercases the result, and a missing part appears as the text null.
     */
    private fun paySystemImageKey(): String {
        return if (scenarioType is ScenarioType.CardReissue) {
            val key = (scenarioType as? ScenarioType.CardReissue)?.selectedCard?.paySystem?.key
            val payAddImage = (scenarioType as? ScenarioType.CardReissue)?.selectedCard?.payAddImage
            "${key}_${payAddImage}"
        } else {
            "${orderCardDetails?.defaultPaymentSystem?.key}_${orderCardDetails?.defaultPayAddImage}".lowercase(
                Locale.ROOT
            )
        }
    }

    /**
     * Supplies the PLASTIC production period for a reissue, alongside productionPeriodTitle's
     * VIRTUAL one.
     */
    private fun virtualOrPlasticPeriod(): String? {
        return if (scenarioType is ScenarioType.CardReissue) {
            (scenarioType as? ScenarioType.CardReissue)?.reissueInfoModel?.productionPeriodList?.firstOrNull { it.cardType == CardTypes.PLASTIC }?.title
        } else null
    }

    /**
     * Starts from the commission in commissionInfo and returns null when there is none. VIRTUAL
     * shows it alone, with reissue or issue wording taken from assignReissueFlag. PLASTIC adds
     * delivery and, for an OWN design, the own-design fee. Example: 100 + 250 + 150 with "₽" gives
     * "Итого: 500 ₽". Other card types give null.
     */
    private fun totalText(): String? {
        val info = commissionInfo ?: return null
        var total = info.commission
        return when (cardType) {
            CardTypes.VIRTUAL -> {
                if (orderCardDetails?.assignReissueFlag == AssignReissueFlag.REISSUE) {
                    "Итого за перевыпуск: $total $currency"
                } else {
                    "Итого за выпуск: $total $currency"
                }
            }
            CardTypes.PLASTIC -> {
                commissionInfo?.deliveryCommission?.let {
                    // Each fee is converted with toInt() before being added to the running total.
                    total += it.toInt()
                }
                // The own-design commission is added only when the chosen design is OWN.
                if (cardDesign?.type == DesignTypes.OWN) {
                    commissionInfo?.ownDesignCommission?.let {
                        total += it.toInt()
                    }
                }
                "Итого: $total $currency"
            }
            else -> null
        }
    }
}
