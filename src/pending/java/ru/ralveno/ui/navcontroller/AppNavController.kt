package ru.ralveno.ui.navcontroller

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingSingle

class AppNavController(
        private val routing: Routing,
        private val configRepository: ConfigRepository,
        private val settingsRepository: SettingsRepository,
        private val esiaRouting: EsiaRouting,
        private val contractsRepository: ContractsRepository,
        private val statementRepository: StatementRepository,
        private val deepLinkRepository: DeepLinkRepository,
        private val chatRepository: ChatRepository,
        private val loyaltyInteractor: LoyaltyInteractor,
        private val mobilePaymentsInteractor: MobilePaymentsInteractor,
        private val showCaseInteractor: ShowCaseInteractor,
        private val investmentsRepository: InvestmentsRepository,
        private val mobilePaymentsRepository: MobilePaymentsRepository,
        private val userRepository: UserRepository,
        private val userSessionInteractor: UserSessionInteractor,
        private val appLogger: IAppLogger,
        private val depositRepository: DepositRepository,
        private val totalBalanceRepository: TotalBalanceRepository,
        private val storiesInteractor: StoriesInteractor,
        private val marketingEventInteractor: MarketingEventInteractor
) : NavController {

    // A container's uuid is the contract id followed by the card id.
    private fun openChangePinForContract(contractId: String, cardId: String, contracts: List<*>) {
        // Only BaseContractContainer items are searched, and if several share the uuid the last
        // one wins. With contractId "123" and cardId "45", the container with uuid "12345" is
        // chosen.
        val container = contracts.filterIsInstance<BaseContractContainer>()
                .lastOrNull { it.uuid == contractId + cardId }
        // If no container matches, nothing opens and nothing is shown.
        if (container != null) {
            routing.openChangePin(container)
        }
    }

    private fun reopenReference(type: ReferenceType, parameters: List<Parameter?>) {
        openReference(type, parameters)
    }

    private fun reloadTotalBalance() {
        loadTotalBalance()
    }

    private fun openAccount(parameters: List<Parameter?>) {
        // A missing parameter becomes an empty string, so the lookup key is then just the other
        // id.
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""

        loadContractsSingle()
                .B(AndroidSchedulers.mainThread())
                .doOnSubscribe { routing.showLoading() }
                .i { routing.hideLoading() }
                .I { contracts ->
                    val lastContract = contracts.lastOrNull { it.uuid == contractId + cardId }
                    // When no contract matches, null is passed as the account key.
                    routing.openAccountDetails(lastContract?.accountKey)
                }
    }

    private fun onLoadingFinished() {
        routing.hideLoading()
    }

    private fun reopenDocuments(parameters: List<Parameter?>) {
        openReference(ReferenceType.DOCUMENTS, parameters)
    }

    private fun onChangePinSubscribe(disposable: Disposable) {
        routing.showLoading()
    }

    private fun toggleBalanceVisibility(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""

        contractsRepository.observeDeposits(false)
                .subscribeLoading({ contracts ->
                    val lastContract = contracts.filterIsInstance<BaseContractContainer>()
                            .lastOrNull { it.uuid == contractId + cardId }
                    if (lastContract != null) {
                        // The order matters: remove the contract, then refresh, then check
                        // presence. The message is picked from the state after both steps.
                        contractsRepository.removeContract(lastContract.uuid)
                        contractsRepository.refreshContracts(false)
                        // If the uuid is absent after the refresh, the message says the balance
                        // will now be shown; otherwise it says it will be hidden.
                        routing.showMessage(if (!contractsRepository.isContractPresent(lastContract.uuid)) {
                            "Теперь баланс будет показываться"
                        } else {
                            "Теперь баланс будет скрываться"
                        })
                    }
                }, {
                    routing.showLoading()
                }, {
                    routing.hideLoading()
                }, { error ->
                    showHideBalanceDialog(parameters, error)
                })
    }

    private fun openCatalogueGroup(parameters: List<Parameter?>) {
        val key = parameters.firstOrNull { it?.name == "key" }?.value
        val type = parameters.firstOrNull { it?.name == "type" }?.value
        // Both key and type are required; if either is missing, the main screen opens instead.
        if (type != null && key != null) {
            showCaseInteractor.loadCatalogue(false)
                    .subscribeLoadingSingle({ catalogueResponse ->
                        catalogueResponse.groups
                                .firstOrNull { group -> group.key == key && group.type.name == type }
                                ?.let { group ->
                                    routing.openShowcaseGroup(group, null, catalogueResponse.inaccessibilityMessage)
                                }
                    }, {
                        routing.showLoading()
                    }, {
                        routing.hideLoading()
                    }, { error ->
                        onCatalogueError(parameters, error)
                    })
            // This return keeps the main screen from opening while the catalogue request is in
            // flight.
            return
        }
        routing.openMainScreen(true)
    }

    private fun onWithdrawCashError(parameters: List<Parameter?>, message: String) {
        // The retry action reopens the same reference with the same parameters.
        routing.showError { openReference(ReferenceType.WITHDRAW_CASH, parameters) }
    }

    private fun openCard(params: List<Parameter?>) {
        val contractId = params.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = params.firstOrNull { it?.name == "cardId" }?.value ?: ""

        contractsRepository.observeDeposits(false)
                .subscribeLoading({ contracts ->
                    contracts.filterIsInstance<BaseContractContainer>()
                            .firstOrNull { it.uuid == contractId + cardId }
                            ?.let { routing.openContractDetails(it) }
                }, {
                    routing.showLoading()
                }, {
                    routing.hideLoading()
                }, { error ->
                    showShopperDialog(params, error)
                })
    }

    private fun onChangePinComplete() {
        routing.hideLoading()
    }

    private fun onChangePinError(parameters: List<Parameter?>, message: String) {
        routing.showError { openReference(ReferenceType.CHANGE_PIN, parameters) }
    }

    private fun openUnderControl(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        // The feature flag is read once, before subscribing; a missing config or flag counts as
        // disabled.
        val underControlEnabled = configRepository.getFeatureConfig()?.underControl?.enabled == true

        // The loading indicator appears on subscribe. The loan container lookup, the account load
        // and the status load then run in that order, and the result is handled on the main
        // thread.
        contractsRepository.observeDeposits(false)
                .doOnSubscribe { routing.showLoading() }
                .map { contracts -> findLoanContainer(contractId, contracts) }
                .B0(Schedulers.c())
                .d0 { container -> loadAccountContainer(container) }
                .d0 { container -> loadUnderControlStatus(underControlEnabled, contractId, container) }
                .B0(AndroidSchedulers.mainThread())
                .Z0({ optional ->
                    routeAfterPackCheck(parameters, optional)
                }, { error ->
                    showErrorAndHideLoading(parameters, error)
                })
    }
}
