/*
 * Drives the payment detail screen for one loan payment schedule. The constructor builds the
 * starting state from the schedule list and the selected item. After that, the class only pushes
 * values to three LiveData streams: routing for navigation, events for errors, and state for the
 * carousel. loadServiceAgreement fetches the contract and passes it to one handler per service
 * type; each handler reads that service's status and then shows an error, navigates, or loads
 * service parameters before navigating. The loan container is resolved once, at construction, and
 * every action below needs it.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.ParseException
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.LoanContractModel
import ru.ralveno.data.models.contract.loan.ServiceStatus
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleStatus
import ru.ralveno.data.models.payments.schedule.PaymentDetailCarouselItem
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.text.DateUtils

/**
 * paymentList may be null, in which case the screen starts with empty lists and position 0.
 */
class PaymentDetailViewModel(
    private val paymentList: ArrayList<PaymentScheduleItem>?,
    private val currentScheduleItem: PaymentScheduleItem?,
    accountKey: AccountKey?,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    /**
     * Navigation requests are kept separate from the error events and the view state.
     */
    private val routingEvent = SingleLiveEvent<PaymentDetailRoutingState>()
    val routing: LiveData<PaymentDetailRoutingState> = routingEvent

    private val mutableEvents = MutableLiveData<PaymentDetailEvents>()
    val events: LiveData<PaymentDetailEvents> = mutableEvents

    private val mutableState = MutableLiveData<PaymentDetailViewState>()
    val state: LiveData<PaymentDetailViewState> = mutableState

    /**
     * Null when accountKey is null, the repository has no container for it, or the container is
     * not a LoanContainer; then loadServiceAgreement and openPayDialog do nothing.
     */
    private val loanContainer: LoanContainer? = accountKey
        ?.let { contractsRepository.getContainer(it) }
        ?.let { it as? LoanContainer }

    init {
        // indexOfFirst returns -1 when no item's id matches the selected item's id, and that -1
        // reaches the state unchanged.
        val index = if (paymentList != null)
            paymentList.indexOfFirst { it.id == currentScheduleItem?.id }
        else 0
        // The same index serves as both positions because buildCarouselItems makes one carousel
        // item per payment, in list order.
        val initState = PaymentDetailViewState(
            buildCarouselItems(),
            index,
            paymentList?.toList().orEmpty(),
            index
        )
        mutableState.value = initState
    }

    /**
     * The contract is fetched by the container's contractId. On success it goes to
     * handleServiceContract with the requested type; on failure the extracted request error is
     * shown in a dialog.
     */
    fun loadServiceAgreement(type: ServiceType) {
        loanContainer?.let {
            addToSubscription(
                subscribeLoadingSingleSource(
                    contractsRepository.getContract(it.contractId),
                    { handleServiceContract(type, it) },
                    { onServiceLoadError(it) }
                )
            )
        }
    }

    /**
     * Valid only when params exist, both dates round-trip through the ISO format, and the
     * commission amount is not -1. A null commission gives a null amount, which does not equal -1,
     * so it passes.
     */
    private fun isSkipPaymentValid(params: LoanAgreementServicesParams?): Boolean {
        if (params == null || !isParsableDate(params.planCloseDate) ||
            !isParsableDate(params.paymentDueDate) ||
            params.getCommission()?.amount == -1L
        ) {
            return false
        }
        return true
    }

    /**
     * Parsing and then reformatting must reproduce the input exactly. A string that parses
     * leniently into a different canonical form is rejected, as is a null or unparsable value.
     */
    private fun isParsableDate(value: String?): Boolean {
        if (value == null) {
            return false
        }

        val isoDateFormat = DateUtils.isoDateFormat_

        return try {
            isoDateFormat.parse(value)?.let { value == isoDateFormat.format(it) } ?: false
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * The handlers share one pattern: nothing happens without a container or if the contract lacks
     * the service. ACTIVE with a next activation date shows that date as an error. AVAILABLE
     * proceeds. Any other combination, including ACTIVE with a null date, is ignored.
     */
    private fun handleChangePayDate(loanContract: LoanContractModel) {
        loanContainer?.run {
            loanContract.getAgreementService(ServiceType.CHANGE_PAY_DATE)?.let { agreementService ->
                val nextActivationDate = agreementService.nextActivationDate
                when {
                    agreementService.status == ServiceStatus.ACTIVE && nextActivationDate != null ->
                        mutableEvents.value =
                            PaymentDetailEvents.ShowAgreementServicesError(nextActivationDate)
                    agreementService.status == ServiceStatus.AVAILABLE ->
                        routingEvent.value = PaymentDetailRoutingState.OpenChangeLoanDate(
                            this,
                            configRepository.getCommonConfig().changePaymentDateScreen
                        )
                }
            }
        }
    }

    private fun handleSkipPay(loanContract: LoanContractModel) {
        loanContainer?.run {
            loanContract.getAgreementService(ServiceType.SKIP_PAY)?.let { agreementService ->
                val nextActivationDate = agreementService.nextActivationDate
                when {
                    agreementService.status == ServiceStatus.ACTIVE && nextActivationDate != null ->
                        mutableEvents.value =
                            PaymentDetailEvents.ShowAgreementServicesError(nextActivationDate)
                    agreementService.status == ServiceStatus.AVAILABLE ->
                        addToSubscription(
                            subscribeLoadingSingleSource(
                                contractsRepository.getLoanAgreementServiceParams(
                                    LoanAgreementServicesType.SKIP_PAYMENT,
                                    contractId,
                                    null
                                ),
                                { params -> onSkipPayLoaded(this, params) },
                                { onSkipPayError(it) }
                            )
                        )
                }
            }
        }
    }

    private fun handleReducePay(loanContract: LoanContractModel) {
        loanContainer?.run {
            loanContract.getAgreementService(ServiceType.REDUCE_PAY)?.let { agreementService ->
                val nextActivationDate = agreementService.nextActivationDate
                when {
                    agreementService.status == ServiceStatus.ACTIVE && nextActivationDate != null ->
                        mutableEvents.value =
                            PaymentDetailEvents.ShowAgreementServicesError(nextActivationDate)
                    agreementService.status == ServiceStatus.AVAILABLE -> {
                        // Unlike skip payment, the reduce-payment parameters are routed on without
                        // validation.
                        addToSubscription(
                            subscribeLoadingSingleSource(
                                contractsRepository.getLoanAgreementServiceParams(
                                    LoanAgreementServicesType.REDUCE_PAYMENT,
                                    contractId,
                                    null
                                ),
                                { onReducePaymentLoaded(this, it) },
                                { onReducePaymentError(it) }
                            )
                        )
                    }
                }
            }
        }
    }

    private fun handleServiceContract(type: ServiceType, contract: ContractDbo2Model?) {
        // Only these three service types act; any other type is ignored.
        when (type) {
            ServiceType.CHANGE_PAY_DATE -> handleChangePayDate(contract as LoanContractModel)
            ServiceType.SKIP_PAY -> handleSkipPay(contract as LoanContractModel)
            ServiceType.REDUCE_PAY -> handleReducePay(contract as LoanContractModel)
            else -> {}
        }
    }

    private fun onSkipPayLoaded(container: LoanContainer, params: LoanAgreementServicesParams) {
        // Valid params route to skip payment only if the config has a skipPaymentScreen; without
        // one, nothing happens.
        if (isSkipPaymentValid(params)) {
            val commonConfig = configRepository.getCommonConfig()
            commonConfig.skipPaymentScreen?.let {
                val state = PaymentDetailRoutingState.OpenSkipPayment(
                    container,
                    params,
                    it
                )
                routingEvent.value = state
            }
        } else {
            // string resource id of the error message
            mutableEvents.value = PaymentDetailEvents.ShowErrorWithRes(2132018052)
        }
    }

    private fun onServiceLoadError(throwable: Throwable) {
        // Only this contract-load failure passes the extracted request error; the skip and reduce
        // parameter failures show the dialog with null.
        mutableEvents.value =
            PaymentDetailEvents.ShowErrorDialog(throwable.extractRequestError())
    }

    private fun onSkipPayError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        mutableEvents.value =
            PaymentDetailEvents.ShowErrorDialog(null)
    }

    private fun onReducePaymentError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        mutableEvents.value =
            PaymentDetailEvents.ShowErrorDialog(null)
    }

    private fun onReducePaymentLoaded(
        container: LoanContainer,
        params: LoanAgreementServicesParams
    ) {
        routingEvent.value = PaymentDetailRoutingState.OpenReducePayment(container, params)
    }

    /**
     * Each payment is formatted as a dd.MM.yyyy date with a card color. An absent list gives an
     * empty result.
     */
    private fun buildCarouselItems(): List<PaymentDetailCarouselItem> =
        mutableListOf<PaymentDetailCarouselItem>().also { outList ->
            paymentList?.forEach {
                val pay =
                    PaymentDetailCarouselItem(
                        DateUtils.Format.formatWithPattern("dd.MM.yyyy", it.getPayDate()),
                        // color resource ids: overdue payments get a distinct card color
                        if (it.state == PaymentScheduleStatus.OVERDUE) 2131099939
                        else 2131100842
                    )
                outList.add(pay)
            }
        }

    /**
     * Opens the pay dialog for the loan container, or does nothing when none was resolved.
     */
    fun openPayDialog() {
        loanContainer?.let { routingEvent.value = PaymentDetailRoutingState.OpenPayDialog(it) }
    }

}
