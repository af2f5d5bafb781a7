/*
 * Turns one cashback timeline event into a preview screen state and reacts to user actions on it.
 * The constructor builds the state once from the event and category, and the other methods only
 * emit routing events, message resource ids or an inaccessibility text through their LiveData
 * streams. A repeat or template request on the SPARE_WALLET service runs a chain of loads before
 * routing: the account container, then the contract named by its CARD_RESERVE agreement, then the
 * route by payment guid. Every step of that chain sends the same error message if it fails.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.mappers.TimelineMenuActionsToPreDetailedActionButtons
import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.data.models.timeline.PreDetailedButtonItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.timeline.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.text.DateUtils

internal class CashbackHistoryDetailedViewModel(
    private val cashbackEvent: CashbackEventItem.TimeLineEvent?,
    private val category: TimelineEventCategoryModel,
    private val timelineRepository: TimelineRepository,
    private val configRepository: ConfigRepository,
    private val contractsRepository: ContractsRepository,
    private val actionButtonsMapper: TimelineMenuActionsToPreDetailedActionButtons,
) : BaseViewModel() {

    /**
     * Null when cashbackEvent or its data is null. The actions that need it then return early, and
     * no view state is ever posted.
     */
    private val event: TimelineEventModel? = cashbackEvent?.data?.model

    private val viewState = MutableLiveData<CashbackTimelinePreDetailedUiState>()
    private val routingEvent = SingleLiveEvent<CashbackTimelinePreDetailedRoutingState>()
    /**
     * Carries Android string resource ids, not text.
     */
    private val messageEvent = SingleLiveEvent<Int>()
    private val inaccessibilityMessage = MutableLiveData<String>()

    /**
     * This is the only call to updateViewState, so the screen state is built once and is not
     * refreshed later.
     */
    init {
        updateViewState(
            event = event,
            category = category
        )
    }

    fun getViewState(): LiveData<CashbackTimelinePreDetailedUiState> {
        return viewState
    }

    fun getRoutingEvent(): LiveData<CashbackTimelinePreDetailedRoutingState> {
        return routingEvent
    }

    fun getMessageEvent(): LiveData<Int> {
        return messageEvent
    }

    fun getInaccessibilityMessage(): LiveData<String> {
        return inaccessibilityMessage
    }

    fun routeToFullDetails() {
        val event = event ?: return
        routingEvent.value = CashbackTimelinePreDetailedRoutingState.RouteToFullDetailed(
            event = event,
            category = category
        )
    }

    /**
     * DOCUMENT_RECEIPT routes even when event is null. REPEAT_P2P and SERVICE_START need a
     * non-blank actionParameter and otherwise show different messages (D and E).
     */
    fun onButtonClick(button: PreDetailedButtonItem) {
        when (button.type) {
            PreDetailedButtonItem.Type.DOCUMENT_RECEIPT -> {
                routingEvent.value = CashbackTimelinePreDetailedRoutingState.RouteToDocumentActionSelect
            }
            PreDetailedButtonItem.Type.CREATE_TEMPLATE -> {
                routeRepeatOrTemplate(event, templated = true)
            }
            PreDetailedButtonItem.Type.REPEAT -> {
                routeRepeatOrTemplate(event)
            }
            PreDetailedButtonItem.Type.REPEAT_P2P -> {
                val actionParameter = button.actionParameter
                if (actionParameter.isNotBlank()) {
                    routingEvent.value = CashbackTimelinePreDetailedRoutingState
                        .RouteToRepeatOperationP2P(actionParameter)
                } else {
                    messageEvent.value = R.string.D
                }
            }
            PreDetailedButtonItem.Type.SERVICE_START -> {
                val actionParameter = button.actionParameter
                if (actionParameter.isNotBlank()) {
                    routingEvent.value = CashbackTimelinePreDetailedRoutingState
                        .RouteToStartOperation(actionParameter)
                } else {
                    messageEvent.value = R.string.E
                }
            }

            // CREATE_FUNDRAISE, PAYMENT_ORDER and FULL_RECEIPT are accepted but produce no event.
            PreDetailedButtonItem.Type.CREATE_FUNDRAISE -> {}
            PreDetailedButtonItem.Type.PAYMENT_ORDER -> {}
            PreDetailedButtonItem.Type.FULL_RECEIPT -> {

            }
        }
    }

    fun shareDocument() {
        requestShareDocument()
    }

    /**
     * The anti-fraud route is chosen only when the event has a requiredVerificationMethods list,
     * and it always sets choiceRequired to true. A null list shows message y instead.
     */
    fun routeToAntiFraudConfirm() {
        val event = event ?: return

        val verifications = event.verifications?.requiredVerificationMethods
        if (verifications != null) {
            routingEvent.value = CashbackTimelinePreDetailedRoutingState.RouteToAntiFraudConfirm(
                confirmationTypes = verifications,
                choiceRequired = true,
                paymentGuid = event.paymentGuid,
                title = event.title
            )
        } else {
            messageEvent.value = R.string.y
        }
    }

    private fun requestShareDocument() {
        val event = event ?: return

        // The string loaded by getReport is passed on as the document to share.
        subscribeLoadingSingleSource(
            source = timelineRepository.getReport(event.id),
            onSuccess = ::onShareDocumentLoaded,
            onError = ::onShareDocumentError
        )
    }

    /**
     * postValue lets the load callbacks deliver from any thread. LiveData passes the value on the
     * main thread later.
     */
    private fun onShareDocumentLoaded(pdf: String) {
        routingEvent.postValue(
            CashbackTimelinePreDetailedRoutingState.RouteToShareDocument(pdf)
        )
    }

    /**
     * Every report load failure maps to the single message o, and the throwable is not inspected.
     */
    private fun onShareDocumentError(error: Throwable) {
        messageEvent.postValue(R.string.o)
    }

    /**
     * Does nothing for a null model. Only events whose serviceId equals the configured
     * SPARE_WALLET id take the wallet lookup chain; all others route straight by payment guid.
     */
    private fun routeRepeatOrTemplate(
        paymentsContractModel: TimelineEventModel?,
        templated: Boolean = false
    ) {
        if (paymentsContractModel != null) {
            val paymentsConfig = configRepository.getPaymentsConfig()
            val serviceId = paymentsConfig?.getServiceId(Service.SPARE_WALLET)
            if (paymentsContractModel.serviceId == serviceId) {
                // The wallet key comes from the first AccountContainer among the filtered
                // contracts. If there is none, the error message is shown instead.
                val walletId = contractsRepository.getFilteredContracts()
                    .filterIsInstance<AccountContainer>()
                    .firstOrNull()
                    ?.accountKey

                if (walletId != null) {
                    subscribeLoadingSingleSource(
                        source = contractsRepository.getContainerByKey(walletId),
                        onSuccess = { containerOptional ->
                            onAccountLoaded(containerOptional as Optional<*>, templated)
                        },
                        onError = ::onAccountError
                    )
                } else {
                    showErrorMessage()
                }

            } else {
                // Reads the event property rather than the parameter. The two are the same object
                // here because both callers pass event.
                routeByPaymentGuid(event?.paymentGuid, templated)
            }
        }
    }

    /**
     * Every link has to resolve: the Optional value must be an AccountContainer, and it must have
     * CARD_RESERVE service info with a relatedAgreementId. A null at any step ends in
     * showErrorMessage.
     */
    private fun onAccountLoaded(
        containerOptional: Optional<*>,
        templated: Boolean
    ) {
        val card = (containerOptional.value as? AccountContainer)
        if (card != null) {
            val debitCardInfo = card.model
            debitCardInfo.getServiceInfo(ServiceInfoType.CARD_RESERVE)
                ?.relatedAgreementId
                ?.let { agreementId ->
                    loadContractByWalletId(
                        walletId = agreementId,
                        templated = templated,
                    )
                }
                ?: showErrorMessage()
        } else {
            showErrorMessage()
        }
    }

    private fun onAccountError(
        error: Throwable
    ) {
        showErrorMessage()
    }

    /**
     * The agreement id from the account's service info is used as the key for getContract.
     */
    private fun loadContractByWalletId(
        walletId: String,
        templated: Boolean,
    ) {
        subscribeLoadingSingleSource(
            source = contractsRepository.getContract(walletId),
            onSuccess = { contract ->
                this.onContractLoaded(templated = templated, contract = contract)
            },
            onError = ::onContractError
        )
    }

    /**
     * The route is posted first and the inaccessibility message after it, so both can reach the
     * screen. A contract with no message only routes.
     */
    private fun onContractLoaded(templated: Boolean, contract: ContractDbo2Model) {
        val paymentGuid = event?.paymentGuid

        routeByPaymentGuid(
            paymentGuid = paymentGuid,
            templated = templated
        )

        val message = contract.getInaccessibilityMessage()
        if (message != null) {
            inaccessibilityMessage.postValue(message)
        }
    }

    private fun onContractError(
        error: Throwable
    ) {
        showErrorMessage()
    }

    /**
     * Accepts only a guid with visible characters. For example, null or "   " shows the error,
     * while "abc" routes to template creation when templated is true and to repeating the
     * operation otherwise.
     */
    private fun routeByPaymentGuid(
        paymentGuid: String?,
        templated: Boolean,
    ) {
        val paymentId = paymentGuid
        if (paymentId == null || paymentId.isBlank()) {
            showErrorMessage()
            return
        }

        if (templated) {
            routingEvent.postValue(CashbackTimelinePreDetailedRoutingState.RouteToCreateTemplate(paymentGuid = paymentId))
        } else {
            routingEvent.postValue(CashbackTimelinePreDetailedRoutingState.RouteToRepeatOperation(paymentGuid = paymentId))
        }
    }

    /**
     * Uses the same resource as a blank REPEAT_P2P parameter, so the user cannot tell the two
     * failures apart.
     */
    private fun showErrorMessage() {
        messageEvent.postValue(R.string.D)
    }

    private fun updateViewState(
        event: TimelineEventModel?,
        category: TimelineEventCategoryModel,
    ) {
        event ?: return

        // Actions are sorted by ascending sortOrder before mapping, so the button order follows
        // sortOrder. For example, orders 3, 1, 2 become 1, 2, 3.
        val actionButtonsModels: List<PreDetailedButtonItem> = event.getMenuActions()
            .sortedBy { action -> action.sortOrder }
            .let { actions -> actionButtonsMapper.transform(actions) }

        // An empty list becomes null, so the state holds either null or at least one button.
        val actionButtons = actionButtonsModels.takeIf(List<*>::isNotEmpty)
        // The anti-fraud block shows whenever verifications exist, even if their method list is
        // null. routeToAntiFraudConfirm then shows a message rather than routing.
        val withJuristUpdate = event.verifications != null

        // Keeps only loyalties whose code is in loyalitiesToShow. A null list stays null.
        val loyalties: List<Loyality>? = event.loyalities
            ?.filter { loyality -> loyality.loyalityCode in loyalitiesToShow }

        // MCC is shown only for operationType "debit"; any other type, or a different case such as
        // "Debit", gives null.
        val bonusClass = event.mcc.takeIf { event.operationType == "debit" }

        val categoryTitle = "${category.name}"

        val paymentStartDate = event.getDateInDeviceFromTimestamp()
        // The year is dropped only when the operation falls in the current year on the device
        // clock. For example, an operation from the current year shows as "05 March, 14:30", and
        // one from an earlier year adds the year, as "05 March 2021, 14:30".
        val paymentStartDateTitle = if (DateUtils.Compare.isSameYear(paymentStartDate, Date())) {
            // если операция в этом году
            paymentStartDate.formatDate("dd MMMM, HH:mm")
        } else {
            // кидаем год, если не в этом
            paymentStartDate.formatDate("dd MMMM yyyy, HH:mm")
        }

        val title: String = event.title

        val sender = event.descriptions?.comment?.takeIf(String::isNotBlank)

        // A null or blank comment becomes an empty string, so comment in the state is never null.
        val senderTitle = "${sender.orEmpty()}"

        val viewState = CashbackTimelinePreDetailedUiState(
            title = title,
            operationCategoryTitle = categoryTitle,
            mccCode = bonusClass,
            operationDateTime = paymentStartDateTitle,
            comment = senderTitle,
            actionButtons = actionButtons,
            antiFraudIsVisible = withJuristUpdate,
            loyalties = loyalties,
            event = event
        )

        // postValue defers delivery to the main thread, so this works even though it runs during
        // construction.
        this.viewState.postValue(viewState)
    }

    private companion object {

        /**
         * Loyalty codes allowed on the preview. Matching is exact and case-sensitive through the
         * in check.
         */
        val loyalitiesToShow = arrayOf(
            "multibonus", "pers", "five"
        )

    }

}
