/*
 * Builds the display state for one timeline event's pre-detail screen and turns button taps into
 * routing events, messages or receipt requests. The constructor posts one UiState through
 * updateViewState, and the screen then reads four LiveData streams through the getters. Repeat and
 * template actions either route at once by payment guid or, for the spare wallet service, chain
 * asynchronous steps: find an account container, load it by key, read its card-reserve agreement
 * id, then load that contract and check it for an inaccessibility message before routing. A
 * failure at any of these steps posts a string resource to message instead.
 */
package ru.ralveno.ui.timeline.detailed.predetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import io.reactivex.Single
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.mappers.TimelineMenuActionsToPreDetailedActionButtons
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

class TimelinePreDetailedViewModel(
    private val event: TimelineEventModel,
    private val category: TimelineEventCategoryModel,
    private val timelineRepository: TimelineRepository,
    private val configRepository: ConfigRepository,
    private val contractsRepository: ContractsRepository,
    private val timelineMenuActionsToPreDetailedActionButtons: TimelineMenuActionsToPreDetailedActionButtons
) : BaseViewModel() {

    /**
     * Holds the latest UiState; it is written only by updateViewState.
     */
    private val viewState = MutableLiveData<TimelinePreDetailedUiState>()
    private val routingState = SingleLiveEvent<TimelinePreDetailedRoutingState>()
    private val message = SingleLiveEvent<Int>()
    /**
     * Receives the contract's inaccessibility text, which replaces routing in onContractLoaded.
     */
    private val inaccessibilityMessage = MutableLiveData<String>()

    /**
     * The state is posted from init, so it is queued before any observer attaches; postValue
     * delivers it on the main thread.
     */
    init {
        updateViewState(event, category)
    }

    /**
     * Fetches the report for this event id and receipt type; success routes to sharing with the
     * result, and any failure shows the receipt-specific error rather than the default one.
     */
    private fun shareReceipt(receiptType: String) {
        timelineRepository.getReport(event.id, receiptType).subscribeLoadingSingleSource(
            { routingState.postValue(TimelinePreDetailedRoutingState.RouteToShareDocument(it)) },
            { showReceiptError() }
        )
    }

    /**
     * Compares the event's service id with the spare wallet service id from the payments config to
     * pick the chained contract path or direct routing.
     */
    private fun repeatOperation(event: TimelineEventModel, templated: Boolean) {
        val walletId = configRepository.getPaymentsConfig()?.getServiceId(Service.SPARE_WALLET)
        if (event.serviceId == walletId) {
            // Spare wallet operations go through the card reserve contract of the account
            val accountKey = contractsRepository.getFilteredContracts()
                .firstOrNull { it is AccountContainer }
                ?.let { it as? AccountContainer }
                ?.accountKey ?: return showDefaultError()
            (contractsRepository.getContainerByKey(accountKey) as Single<Optional<*>>).subscribeLoadingSingleSource(
                { onAccountLoaded(templated, it) },
                { onAccountError(it) }
            )
        } else {
            // For all other services, templated alone decides between the create-template and
            // repeat routes.
            routeToOperation(this.event.paymentGuid, templated)
        }
    }

    private fun showDefaultError() {
        message.postValue(R.string.D)
    }


    /**
     * Derives every display field from the event and category at once and posts them as one
     * immutable state.
     */
    private fun updateViewState(event: TimelineEventModel, category: TimelineEventCategoryModel) {
        // Menu actions are sorted by sortOrder before mapping, and an empty button list becomes
        // null.
        val buttons = timelineMenuActionsToPreDetailedActionButtons.transform(
            event.getMenuActions().sortedBy { it.sortOrder }
        ).takeIf { it.isNotEmpty() }
        val isAntiFraud = event.verifications != null
        // Only the four listed loyalty codes are kept; a null loyalty list stays null.
        val loyalties = event.loyalities?.filter { it.loyalityCode in arrayOf("multibonus", "pers", "five", "cashback") }
        // An MCC is shown only for debit operations without a custom category; a debit with
        // customCategory "  " still shows its mcc, because blank counts as absent.
        val mccCode = event.takeIf { it.operationType == "debit" && it.customCategory.isNullOrBlank() }
            ?.mcc
        // A blank custom category falls back to the category name, the same blank rule as the MCC
        // check.
        val categoryTitle = event.customCategory?.takeIf { it.isNotBlank() } ?: category.name
        // UNKNOWN is never shown; ERROR is shown only when the amount is 0L (amount 500 hides it);
        // REJECTED, COMPLETED and PROCESSING are always shown; any other status is hidden.
        val needDisplayStatus = when (event.getStatus() == TimelineEventModel.Status.UNKNOWN) {
            true -> false
            else -> if (event.getStatus() == TimelineEventModel.Status.ERROR) {
                event.amount.amount == 0L
            } else {
                event.getStatus() == TimelineEventModel.Status.REJECTED || event.getStatus() == TimelineEventModel.Status.COMPLETED || event.getStatus() == TimelineEventModel.Status.PROCESSING
            }
        }
        // The year is dropped when the event falls in the device's current year, giving "05 March,
        // 14:30" instead of "05 March 2023, 14:30".
        val time = with(event.getDateInDeviceFromTimestamp()) {
            if (DateUtils.Compare.isSameYear(this, Date())) {
                formatDate("dd MMMM, HH:mm")
            } else {
                formatDate("dd MMMM yyyy, HH:mm")
            }
        }

        viewState.postValue(
            TimelinePreDetailedUiState(
                title = event.title,
                operationCategoryTitle = categoryTitle,
                mccCode = mccCode,
                operationDateTime = time,
                isShowState = needDisplayStatus,
                comment = event.descriptions?.comment?.takeIf { it.isNotBlank() },
                actionButtons = buttons,
                antiFraudIsVisible = isAntiFraud,
                loyalties = loyalties,
                event = event
            )
        )
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls made from
     * the asynchronous callbacks.
     */
    fun onButtonClick(item: PreDetailedButtonItem) {
        when (item.type) {
            PreDetailedButtonItem.Type.REPEAT -> {
                repeatOperation(event, false)
            }
            PreDetailedButtonItem.Type.REPEAT_P2P -> {
                // A blank action parameter cannot form a P2P route, so the default error is shown
                // instead.
                if (item.actionParameter.isBlank()) {
                    message.value = R.string.D
                } else {
                    routingState.value = TimelinePreDetailedRoutingState.RouteToRepeatOperationP2P(item.actionParameter)
                }
            }
            PreDetailedButtonItem.Type.CREATE_TEMPLATE -> {
                repeatOperation(event, true)
            }
            PreDetailedButtonItem.Type.CREATE_FUNDRAISE -> {
                routingState.value = TimelinePreDetailedRoutingState.RouteToFundraise(event to category)
            }
            PreDetailedButtonItem.Type.SERVICE_START -> {
                if (item.actionParameter.isBlank()) {
                    message.value = R.string.E
                } else {
                    routingState.value = TimelinePreDetailedRoutingState.RouteToStartOperation(item.actionParameter)
                }
            }
            // The three receipt buttons only pass a receipt-type string to the screen, which later
            // hands it back through openFullDetailed or requestReceipt.
            PreDetailedButtonItem.Type.FULL_RECEIPT -> {
                routingState.value = TimelinePreDetailedRoutingState.RouteToFullReceiptActionSelect("full_receipt")
            }
            PreDetailedButtonItem.Type.DOCUMENT_RECEIPT -> {
                routingState.value = TimelinePreDetailedRoutingState.RouteToDocumentActionSelect("document")
            }
            PreDetailedButtonItem.Type.PAYMENT_ORDER -> {
                routingState.value = TimelinePreDetailedRoutingState.RouteToPaymentOrderActionSelect("payment_order")
            }
        }
    }

    fun openFullDetailed(receiptType: String) {
        routingState.value = TimelinePreDetailedRoutingState.RouteToFullDetailed(
            event, category, receiptType,
        )
    }

    fun getInaccessibilityMessage(): LiveData<String> {
        return inaccessibilityMessage
    }

    fun getMessage(): LiveData<Int> {
        return message
    }

    fun getRoutingState(): LiveData<TimelinePreDetailedRoutingState> {
        return routingState
    }

    fun getViewState(): LiveData<TimelinePreDetailedUiState> {
        return viewState
    }

    /**
     * Routes only when required verification methods exist; a null verifications object or method
     * list posts message y.
     */
    fun onAntiFraudClick() {
        event.verifications?.requiredVerificationMethods?.let {
            routingState.value = TimelinePreDetailedRoutingState.RouteToAntiFraudConfirm(
                confirmationTypes = it,
                choiceRequired = true,
                paymentGuid = event.paymentGuid,
                title = event.title,
            )
        } ?: run { message.value = R.string.y }
    }

    /**
     * Null or blank guids post the default error; otherwise templated chooses the route, posted so
     * it works from background callbacks.
     */
    fun routeToOperation(paymentGuid: String?, templated: Boolean) {
        if (paymentGuid.isNullOrBlank()) {
            message.postValue(R.string.D)
        } else {
            if (templated) {
                routingState.postValue(TimelinePreDetailedRoutingState.RouteToCreateTemplate(paymentGuid))
            } else {
                routingState.postValue(TimelinePreDetailedRoutingState.RouteToRepeatOperation(paymentGuid))
            }
        }
    }

    /**
     * Last asynchronous step of the wallet path: it loads the card-reserve contract found by
     * onAccountLoaded.
     */
    fun loadWalletContract(walletId: String, templated: Boolean) {
        contractsRepository.getContract(walletId).subscribeLoadingSingleSource(
            { onContractLoaded(templated, it) },
            { onContractError(it) }
        )
    }

    fun requestReceipt(receiptType: String) {
        shareReceipt(receiptType)
    }

    /**
     * Routing continues only when the loaded contract carries no inaccessibility message.
     */
    private fun onContractLoaded(templated: Boolean, model: ContractDbo2Model) {
        // When the contract carries an inaccessibility message, it is posted instead of routing.
        model.inaccessibilityMessage?.let { inaccessibilityMessage.postValue(it) }
            ?: routeToOperation(paymentGuid = event.paymentGuid, templated)
    }

    private fun onContractError(error: Throwable) {
        showDefaultError()
    }

    /**
     * Shows the default error when the loaded value is absent, is not an AccountContainer, or has
     * no CARD_RESERVE service info or related agreement id.
     */
    private fun onAccountLoaded(templated: Boolean, optional: Optional<*>) {
        (optional.value as? AccountContainer)?.let { container ->
            val reserveId = container.model.getServiceInfo(ServiceInfoType.CARD_RESERVE)?.relatedAgreementId
            if (reserveId == null) {
                showDefaultError()
            } else {
                loadWalletContract(reserveId, templated)
            }
        } ?: showDefaultError()
    }

    private fun onAccountError(error: Throwable) {
        showDefaultError()
    }

    /**
     * Receipt failures use their own string resource, separate from the default operation error.
     */
    private fun showReceiptError() {
        message.postValue(R.string.o)
    }
}
