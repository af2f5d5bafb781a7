package ru.ralveno.ui.detailed.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.ShowDocEventInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.ApplicationStatus
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ServiceInfo
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.data.repository.ICreditRepository
import ru.ralveno.data.repository.IndividualSalaryProjectRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.repository.SpareWalletRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletDashboardApplication
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.ui.detailed.model.InfoType
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

/**
 * One page of the contract detail pager (info or actions): loads the contract by its key and builds
 * the rows the page shows.
 */
class ContractInfoViewModel(
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val investmentsRepository: InvestmentsRepository,
    private val applicationRepository: ApplicationRepository,
    private val spareWalletRepository: SpareWalletRepository,
    private val routing: Routing,
    private val navController: NavController,
    private val showDocDialogInteractor: ShowDocEventInteractor,
    private val showCaseInteractor: ShowCaseInteractor,
    private val storiesInteractor: StoriesInteractor,
    private val resourceRepository: ResourceRepository,
    private val creditRepository: ICreditRepository,
    private val marketingEventInteractor: MarketingEventInteractor,
    private val statementRepository: StatementRepository,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val orderCardRepository: OrderCardRepository,
    private val quickPayRepository: QuickPayRepository,
    private val individualProjectRepository: IndividualSalaryProjectRepository,
    private val loanRepository: LoanRepository,
    private val paymentsInteractor: PaymentsInteractor,
    private val endpointRepository: EndpointRepository
) : BaseViewModel() {

    private val moneyBuilder = MoneyUtils.MoneyStringBuilder().setAlternateStyle()

    private var infoType: InfoType = InfoType.INFO
    private var accountKey: AccountKey? = null

    private val _items = MutableLiveData<Pair<BaseContractContainer<*>, List<ContractDetailedItem>>>()
    /**
     * The contract shown on this page together with its rows.
     */
    val items: LiveData<Pair<BaseContractContainer<*>, List<ContractDetailedItem>>> get() = _items

    private val _viewState = MutableLiveData<ContractInfoViewState>()
    val viewState: LiveData<ContractInfoViewState> get() = _viewState

    /**
     * Loads the contract under accountKey and builds the rows of the given page.
     */
    fun loadContract(infoType: InfoType, accountKey: AccountKey) {
        this.infoType = infoType
        this.accountKey = accountKey
        addToSubscription(contractsRepository.getContainerByKey(accountKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showContract(it as Optional<*>) },
                { _viewState.value = Error(it.message) }
            ))
    }

    /**
     * An empty optional (the contract is no longer in the list) leaves the page as it is.
     */
    private fun showContract(optional: Optional<*>) {
        val container = optional.value as? BaseContractContainer<*> ?: return
        _items.value = container to buildItems(infoType, container, SpareWalletInfoModel(applicationId = null))
    }

    private fun reload() {
        accountKey?.let { loadContract(infoType, it) }
    }

    private fun buildItems(
        infoType: InfoType,
        container: BaseContractContainer<*>,
        spareWalletModel: SpareWalletInfoModel
    ): List<ContractDetailedItem> {
        val isHiddenBalance = contractsRepository.getWalletsMap()[container.getUuid()] == true
        return AbstractMenuBuilder.Factory.createBuilder(
            infoType = infoType,
            container = container,
            moneyBuilder = moneyBuilder,
            isHiddenBalance = isHiddenBalance,
            configRepository = configRepository,
            mobilePaymentsRepository = mobilePaymentsRepository,
            dashboardModel = contractsRepository.getDashboardModel(),
            spareWalletModel = spareWalletModel,
            resourceRepository = resourceRepository
        ).buildMenuItems().filterIsInstance<ContractDetailedItem>()
    }

    /**
     * Switches the balance of the contract between shown and hidden, then rebuilds the page.
     */
    fun unhideContract(container: BaseContractContainer<*>) {
        contractsRepository.removeContract(container.getUuid())
        contractsRepository.refreshContracts(false)
        reload()
    }

    /**
     * Hides the contract from the product list: third-party cards through the card visibility
     * call, every other contract through its agreement.
     */
    fun closeContractByType(container: BaseContractContainer<*>) {
        val completable: Completable = when (container.modelType) {
            ContainerType.THIRD_PARTY_CARD -> contractsRepository.setCardHidden(container.cardId, true)
            else -> contractsRepository.setAgreementCardHidden(container.contractId, null, true)
        }
        subscribeLoadingCompletableSource(completable, {
            contractsRepository.refreshContracts(true)
            _viewState.value = RouteToDashboard
        }, { _viewState.value = Error(it.message) })
    }

    /**
     * Drops the cached contract so its promo state is read again from the server, then rebuilds
     * the page.
     */
    fun loadPromoStatus(contractId: String) {
        contractsRepository.unsubscribeContract(contractId)
        reload()
    }

    companion object {
        /**
         * Builds the page rows of a contract that may have a spare wallet, from the five values
         * the spare wallet requests give.
         */
        fun buildContractMenuPairPublic(
            serviceInfo: ServiceInfo,
            container: BaseContractContainer<*>,
            infoType: InfoType,
            viewModel: ContractInfoViewModel,
            hasSpareWallet: Boolean,
            isSpareWalletOpen: Boolean,
            contract: ContractDbo2Model,
            sparePaymentStatus: ApplicationStatus,
            spareWalletDashboardApplication: SpareWalletDashboardApplication
        ): Pair<*, *> {
            val spareWalletModel = if (hasSpareWallet) {
                SpareWalletInfoModel(
                    isActive = isSpareWalletOpen,
                    model = contract,
                    walletApplicationStatus = sparePaymentStatus,
                    applicationStatus = spareWalletDashboardApplication,
                    applicationId = serviceInfo.additionalParameters?.id
                )
            } else {
                SpareWalletInfoModel(applicationId = serviceInfo.additionalParameters?.id)
            }
            return container to viewModel.buildItems(infoType, container, spareWalletModel)
        }
    }
}
