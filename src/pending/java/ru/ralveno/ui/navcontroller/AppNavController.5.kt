package ru.ralveno.ui.navcontroller

import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingSingle

class AppNavController(
    private val routing: Routing,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val contractsRepository: ContractsRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val chatRepository: ChatRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val mobilePaymentsInteractor: MobilePaymentsInteractor,
    private val showCaseInteractor: ShowCaseInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val userSessionInteractor: UserSessionInteractor,
    private val storiesInteractor: StoriesInteractor
) : NavController {

    /**
     * Offers Google Pay connection for one card, using fresh (non-cached) deposits. A missing
     * parameter becomes an empty string, so the lookup finds nothing instead of throwing.
     */
    private fun handleGooglePayByCard(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""

        subscribeLoading(
            obs = contractsRepository.observeDeposits(fromCache = false),
            onNext = { list ->
                // The container uuid is the contract id followed by the card id
                val container = list
                    .filterIsInstance<BaseContractContainer>()
                    .findLast { it.uuid == contractId + cardId }
                val card = container?.cards?.findLast { it.cardId == cardId }
                if (card != null && card.isCanGpayEnable && !card.isGpayEnabled) {
                    // Only a card that can take Google Pay and doesn't have it yet gets the
                    // connection screen; otherwise nothing opens and loading is hidden on
                    // completion.
                    routing.openMobilePayConnection(card.number, "Google", card)
                }
            },
            onSubscribe = {
                routing.showLoading()
            },
            onComplete = {
                routing.hideLoading()
            },
            onError = {
                routing.showError(retryAction = { openReference(ReferenceType.GOOGLE_PAY_BY_CARD, parameters) })
            }
        )
    }

    private fun onMirPayLoadingFinished() {
        routing.hideLoading()
    }

    private fun onLoyaltyListLoaded(list: LoyaltyList) {
        // The list is stored in the interactor first, then the screen is opened.
        loyaltyInteractor.setLoyaltyList(list)
        routing.openLoyaltyList()
    }

    private fun onCatalogueLoadingFinished() {
        routing.hideLoading()
    }

    private fun onStatementsLoaded(response: AvailableDocumentsResponse) {
        routing.hideLoading()
        // Only a single available document jumps straight to its own screen; zero or several
        // documents go to the general statements list, as does any unrecognised code.
        if (response.availableDocuments.size == 1) {
            when (response.availableDocuments.first().code) {
                "DEBT_INFO" -> routing.openDebtInfo(response = response)
                "BALANCE_STATEMENT" -> routing.openBalanceStatement()
                "CLOSE_CONTRACT_INFO" -> routing.openCloseContractInfo(response)
                "CONTRACTS_INFO" -> routing.openContractsInfo(response)
                "ACCOUNT_STATEMENT" -> routing.openAccountStatement(response = response)
                "SUPERRATE_STATEMENT" -> routing.openSuperRateStatement(response = response)
                "NUMB_QUAL_OPERATIONS" -> routing.openQualifiedOperations(response)
                "GOVERNMENT_EMPLOYEE_CERTIFICATE" -> routing.openGovernmentEmployeeCertificate(response)
                else -> routing.openStatements(response)
            }
        } else {
            routing.openStatements(response)
        }
    }

    /**
     * Loads fresh deposits and dispatches one loan action for the contract named by "contractId";
     * the last matching container wins.
     */
    private fun handleLoanAction(parameters: List<Parameter>, referenceType: ReferenceType) {
        // The payment date config is read once, before loading starts.
        val paymentDateConfig = configRepository.getCommonConfig().changePaymentDateScreen
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value ?: ""

        subscribeLoading(
            obs = contractsRepository.observeDeposits(fromCache = false),
            onNext = { list ->
                val contract = list
                    .filterIsInstance<BaseContractContainer>()
                    .findLast { it.contractId == contractId }
                when (referenceType) {
                    // Without a payment date config this branch opens nothing.
                    ReferenceType.CHANGE_PAY_DATE -> if (paymentDateConfig != null) {
                        routing.openChangePaymentDate(contract as LoanContainer, paymentDateConfig)
                    }
                    ReferenceType.SKIP_PAY -> handleSkipPayment(contract as LoanContainer)
                    ReferenceType.EASY_PAY -> handleEasyPayment(contract as LoanContainer)
                    else -> Unit
                }
            },
            onSubscribe = {
                routing.showLoading()
            },
            onComplete = {
                routing.hideLoading()
            },
            onError = { message ->
                routing.showError(errorMessage = message)
            }
        )
    }

    private fun onMirPayContractsLoaded(deposits: List<BaseContractContainer>) {
        // When every deposit already has Mir Pay enabled, the settings screen opens for the first
        // deposit's account key.
        if (deposits.all { it.isMpayEnabled }) {
            routing.openMobilePaySettings(deposits.first().accountKey)
        } else {
            // The first deposit that can still enable Mir Pay is used. The connection screen needs
            // both a card number and a card model; the early return keeps the Mir Pay app from
            // opening as well.
            val contract = deposits.find { it.isCanMpayEnable }
            if (contract != null) {
                val cardNumber = contract.cardNumber
                val cardDbo2Model = contract.cardDbo2Model
                if (cardNumber != null && cardDbo2Model != null) {
                    routing.openMobilePayConnection(cardNumber, "MIR", cardDbo2Model)
                    return
                }
            }

            // Fallback when no deposit can be connected in-app: launch the Mir Pay application by
            // package name.
            routing.openApplication("ru.jalnovio.mirpay")
        }
    }

    private fun onCatalogueError(parameters: List<Parameter>, throwable: Throwable) {
        // The exception is recorded before the error is shown, and retry reopens the catalogue
        // page with the same parameters.
        CrashlyticUtil.recordException(throwable)
        routing.showError(
            errorMessage = throwable.extractRequestError()?.message,
            retryAction = { openReference(ReferenceType.CATALOGUE_DETAILED_PAGE, parameters) }
        )
    }

    private fun requestSkipPaymentParams(contract: LoanContainer): SingleSource<LoanAgreementServicesParams> =
        contractsRepository.getLoanAgreementServices(LoanAgreementServicesType.SKIP_PAYMENT, contract.contractId, null)

    private fun onLoyaltyListError(throwable: Throwable) {
        CrashlyticUtil.recordException(throwable)
        // The loyalty list reference takes no parameters, so retry passes an empty list.
        routing.showError(
            errorMessage = throwable.extractRequestError()?.message,
            retryAction = { openReference(ReferenceType.LOYALTY_LIST, emptyList()) }
        )
    }

    private fun onStatementsError(throwable: Throwable) {
        // The statements flow hides loading in its own success and error handlers.
        routing.hideLoading()
        CrashlyticUtil.recordException(throwable)
        routing.showError(
            errorMessage = throwable.extractRequestError()?.message,
            retryAction = { openReference(ReferenceType.STATEMENTS, emptyList()) }
        )
    }

    /**
     * Every dashboard emission reopens the dashboard; loading ends in the completion or error
     * handler.
     */
    private fun refreshDashboard() {
        subscribeLoading(
            obs = contractsRepository.loadDashboard(),
            onNext = {
                routing.openDashboard()
            },
            onSubscribe = {
                routing.showLoading()
            },
            onComplete = {
                onDashboardLoadingFinished()
            },
            onError = { message ->
                onDashboardError(message)
            }
        )
    }

    /**
     * Loads one contract by "contractId" and opens card repayment. Repayment is offered only if a
     * CARD_REPAYMENT service info exists and is available.
     */
    private fun handleCardRepayment(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""

        subscribeLoadingSingle(
            single = contractsRepository.getContract(contractId),
            onSuccess = { repaymentContract ->
                val contract = SpareWalletContainer(repaymentContract as CreditCardContractModel)
                val serviceInfo = contract.contractDbo2Model.getServiceInfo(ServiceInfoType.CARD_REPAYMENT)
                routing.openCardRepayment(
                    serviceInfo != null && serviceInfo.isAvailable,
                    contract.accountKey,
                    contract.contractDbo2Model.paymentDueDate
                )
            },
            onSubscribe = {
                routing.showLoading()
            },
            onComplete = {
                onCardRepaymentLoadingFinished()
            },
            onError = { throwable ->
                onCardRepaymentError(parameters, throwable)
            }
        )
    }

    /**
     * The contract arrives through a shared reference; if it is still null, no screen opens.
     */
    private fun onSkipPaymentParamsLoaded(contractRef: Ref.ObjectRef<LoanContainer?>, params: LoanAgreementServicesParams) {
        val contract = contractRef.element
        if (contract != null) {
            routing.openSkipPayment(contract, params)
        }
    }

    private fun onSkipPaymentSubscribe(disposable: Disposable) {
        routing.showLoading()
    }

    private fun onSkipPaymentLoadingFinished() {
        routing.hideLoading()
    }

    private fun handleMenuItem(parameters: List<Parameter>) {
        // Menu parameters are looked up by name; each may be absent.
        val id = parameters.firstOrNull { it?.name == "id" }
        val menu = parameters.firstOrNull { it?.name == "menu" }
        val name = parameters.firstOrNull { it?.name == "name" }

        // Both id and name are required. A missing menu falls back to "payments".
        if (id != null && name != null) {
            routing.openMenuItem(id.value, menu?.value ?: "payments", name.value, null)
        }
    }
}
