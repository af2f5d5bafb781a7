package ru.ralveno.ui.navcontroller

import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.mappers.ContainersMapper
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.deeplink.Route
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeObservableLoading

// Part of the AppNavController class: it holds its dependencies and the handlers that
// open screens, show and hide loading, and route results of data requests.
// Members used here but declared in other parts:
//   private fun onLoyaltyListLoaded(controller: AppNavController, list: LoyaltyList)
//   private fun hideProgressSilently(controller: AppNavController)
//   private fun openStatementByCode(controller: AppNavController, response: AvailableDocumentsResponse)
//   private fun handleCatalogueError(controller: AppNavController, parameters: List<Parameter?>, e: Throwable)
//   private fun requestSkipPayment(controller: AppNavController, it: LoanContainer): SingleSource<LoanAgreementServicesParams>
//   private fun handleLoyaltyError(controller: AppNavController, e: Throwable)
//   private fun handleStatementsError(controller: AppNavController, e: Throwable)
//   private fun openLoanAgreementServices(ref: Ref.ObjectRef<LoanContainer?>, controller: AppNavController, params: LoanAgreementServicesParams)
//   private fun onPaymentSubscribe(controller: AppNavController, it: Disposable)
//   private fun onDismissComplete(controller: AppNavController)
//   private fun showReducePayError(controller: AppNavController, parameters: List<Parameter?>, e: Throwable)
//   override fun openReference(type: ReferenceType, parameters: List<Parameter?>)
class AppNavController(
    private val routing: Routing,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val esiaRouting: EsiaRouting,
    private val contractsRepository: ContractsRepository,
    private val statementRepository: StatementRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val mobilePaymentsInteractor: MobilePaymentsInteractor,
    private val showCaseInteractor: ShowCaseInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val userSessionInteractor: UserSessionInteractor,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val storiesInteractor: StoriesInteractor,
) : NavController {

    private fun mapDashboardContainers(
        controller: AppNavController,
        model: Dbo2DashboardModel,
    ): List<BaseContractContainer> {
        // Mapper output that is not a BaseContractContainer is dropped.
        return ContainersMapper(controller.contractsRepository).map(model)
            .filterIsInstance<BaseContractContainer>()
    }

    private fun tokenizeMirCards(
        controller: AppNavController,
        products: List<BaseContractContainer>,
    ): SingleSource<List<BaseContractContainer>> {
        return controller.mobilePaymentsRepository.observeTokens()
            .c0()
            .y { products }
    }

    private fun hideLoadingOnComplete(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    // Shows loading that disposes the running request when cancelled
    private fun showCancellableLoading(
        controller: AppNavController,
        disposable: Disposable,
    ) {
        // Cancelling the loader disposes the running request, so its handlers no longer run.
        controller.routing.showLoading(onCancel = { disposeSubscription(disposable) })
    }

    private fun disposeSubscription(disposable: Disposable) {
        disposable.dispose()
    }

    private fun showErrorMessage(
        controller: AppNavController,
        message: String?,
    ) {
        controller.routing.showMessage(message = message)
    }

    private fun hideLoadingOnFinish(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    /**
     * Every error is swallowed and turned into an empty list; the throwable is not recorded.
     */
    private fun <T> emptyListOnError(error: Throwable): List<T> {
        return emptyList()
    }

    private fun hasItems(list: List<*>): Boolean {
        return list.isNotEmpty()
    }

    private fun showLoadingOnSubscribe(
        controller: AppNavController,
        disposable: Disposable,
    ) {
        controller.routing.showLoading()
    }

    private fun openMailServiceConnection() {
        routing.openWebPage(
            configRepository.getBaseUrl() +
                "/russianpostintegrationservice/api/registration/connectMailService?sessionID=" +
                userSessionInteractor.getSessionId(),
            2132018414,
            true,
        )
    }

    private fun openHonorPackage(parameters: List<Parameter?>) {
        // Without an "isNew" parameter nothing opens. Kotlin's toBoolean is true only for "true"
        // in any letter case, so any other value opens the info page.
        val isNew = parameters.firstOrNull { it?.name == "isNew" }?.value ?: return
        val params = configRepository.getFeatureConfig()?.honorPackage?.params
        val url = if (isNew.toBoolean()) {
            params?.honorPackageReg
        } else {
            params?.honorPackageInfo
        }
        // A missing feature config or an empty URL opens nothing.
        if (!url.isNullOrEmpty()) {
            routing.openWebView(url, 2132018685, false, "webview")
        }
    }

    private fun loadLoyaltyList() {
        loyaltyInteractor.getLoyaltyList()
            .B(AndroidSchedulers.mainThread())
            .l { routing.showLoading() }
            .i { routing.hideLoading() }
            .subscribe({ onLoyaltyListLoaded(this, it) }, { handleLoyaltyError(this, it) })
    }

    private fun loadAvailableDocuments() {
        statementRepository.getAvailableDocuments()
            .B(AndroidSchedulers.mainThread())
            .l { routing.showLoading() }
            .subscribe({ openStatementByCode(this, it) }, { handleStatementsError(this, it) })
    }

    private fun findLoanContainer(
        contractId: String,
        cardId: String,
        ref: Ref.ObjectRef<LoanContainer?>,
        response: List<*>,
    ): LoanContainer {
        // The match key is contractId and cardId joined with no separator, so "1" + "23" and "12"
        // + "3" both give "123". When several containers match, the last one wins.
        val container = response.filterIsInstance<BaseContractContainer>()
            .lastOrNull { it.uuid == contractId + cardId }
            ?: throw RuntimeException("not found")
        // Throws when no container matches, and also when the match is not a LoanContainer.
        val loanContainer = container as? LoanContainer ?: throw RuntimeException("not found")
        // Stored before returning so the success handler can read the container through the same
        // ref after the payment request finishes.
        ref.element = loanContainer
        return loanContainer
    }

    private fun openDeepLinkFromParams(params: List<Parameter?>) {
        // Missing "source" or "id" values fall back to empty strings, and the request is still
        // made.
        val source = params.firstOrNull { it?.name == "source" }?.value ?: ""
        val id = params.firstOrNull { it?.name == "id" }?.value ?: ""

        subscribeLoading(
            deepLinkRepository.resolveDeepLink(source, id),
            { route -> openRoute(this, route) },
            { routing.showLoading() },
            { routing.hideLoading() },
            { throwable -> showDeepLinkErrorWithRetry(this, params, throwable) }
        )
    }

    private fun openDeepLinkRoute(
        controller: AppNavController,
        params: List<Parameter?>,
    ) {
        controller.openReference(ReferenceType.GET_DEEPLINK, params)
    }

    private fun openRoute(
        controller: AppNavController,
        route: Route,
    ) {
        // A route without a type is dropped without any message.
        route.type?.let { controller.openReference(it, route.parameters) }
    }

    private fun openLoanFromParams(params: List<Parameter?>) {
        // A missing id becomes an empty string, so the key is built from the other id alone:
        // contractId "A1" with no cardId matches uuid "A1".
        val contractId = params.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = params.firstOrNull { it?.name == "cardId" }?.value ?: ""
        // Keeps the found loan container for the success handler
        val tempExpose = Ref.ObjectRef<LoanContainer?>()
        val single = contractsRepository
            .observeDeposits(false)
            .y0 {
                findLoanContainer(
                    contractId,
                    cardId,
                    tempExpose,
                    it
                )
            }
            .c0()
            .flatMap { requestSkipPayment(this, it) }
        subscribeLoading(
            single,
            {
                // tempExpose holds the container that findLoanContainer set earlier in this chain.
                openLoanAgreementServices(
                    tempExpose,
                    this,
                    it
                )
            },
            {
                onPaymentSubscribe(this, it)
            },
            {
                onDismissComplete(this)
            },
            {
                showReducePayError(
                    this,
                    params,
                    it
                )
            }
        )
    }

    private fun openCardContract(params: List<Parameter?>) {
        val contractId = params.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = params.firstOrNull { it?.name == "cardId" }?.value ?: ""
        subscribeObservableLoading(
            contractsRepository.observeDeposits(false),
            { openContainerByUuid(contractId, cardId, this, it) },
            { routing.showLoading() },
            { routing.hideLoading() },
            { openSmsNotificationsAfterCheck(this, params, it) }
        )
    }

    private fun openContainerByUuid(
        contractId: String,
        cardId: String,
        controller: AppNavController,
        containers: List<*>,
    ) {
        // Uses the same contractId + cardId key and last-match rule as findLoanContainer.
        val container = containers
            .filterIsInstance<BaseContractContainer>()
            .lastOrNull { it.uuid == contractId + cardId }

        // If nothing matches, no screen opens and no message is shown.
        container?.let {
            controller.routing.openContract(it)
        }
    }

    private fun openSmsNotificationsAfterCheck(
        controller: AppNavController,
        parameters: List<Parameter?>,
        message: String?,
    ) {
        // The positive button retries through the SMS_NOTIFICATIONS reference with the same
        // parameters.
        controller.routing.showMessage(
            positiveBtnAction = { openSmsNotifications(controller, parameters) }
        )
    }

    private fun openSmsNotifications(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openReference(ReferenceType.SMS_NOTIFICATIONS, parameters)
    }

    private fun showCatalogueGroupError(
        controller: AppNavController,
        parameters: List<Parameter?>,
        e: Throwable,
    ) {
        CrashlyticUtil.recordThrowable(e)
        // The button retries the CATALOGUE_GROUP reference with the same parameters.
        controller.routing.showMessage(
            message = e.extractRequestError()?.message,
            positiveBtnAction = { openCatalogueGroup(controller, parameters) }
        )
    }

    private fun openCatalogueGroup(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openReference(ReferenceType.CATALOGUE_GROUP, parameters)
    }

    private fun routeAfterPackCheck(
        controller: AppNavController,
        parameters: List<Parameter?>,
        data: Optional<Pair<LoanContainer?, BaseModel?>>,
    ) {
        // Loading is hidden before any branch runs, so every outcome below starts with the loader
        // off.
        controller.routing.hideLoading()
        val model = data.value?.second
        // The screen depends on the model type. The pack service screen needs the loan's
        // contractId, and the manage screen needs its accountKey. If that key is null, nothing
        // opens.
        when (model) {
            is UnderControlPackServiceModel -> {
                data.value?.first?.contractId?.let {
                    controller.routing.openUnderControlPackService(it, model)
                }
            }
            is UnderControlManageModel -> {
                data.value?.first?.accountKey?.let {
                    controller.routing.openUnderControlManage(it, model)
                }
            }
            else -> {
                // Any other model, null included, shows a message whose button retries the
                // PACK_SERVICE reference.
                controller.routing.showMessage(
                    positiveBtnAction = { openPackServiceRoute(controller, parameters) }
                )
            }
        }
    }

    private fun showErrorAndHideLoading(
        controller: AppNavController,
        parameters: List<Parameter?>,
        e: Throwable,
    ) {
        // Loading is hidden before the error dialog, so the loader never stays under the message.
        controller.routing.hideLoading()
        CrashlyticUtil.recordThrowable(e)
        // The error text comes from the request error and may be null. The button reopens
        // PACK_SERVICE with the original parameters.
        controller.routing.showMessage(
            message = e.extractRequestError()?.message,
            positiveBtnAction = { openPackServiceFlow(controller, parameters) }
        )
    }

    private fun openPackServiceRoute(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openReference(ReferenceType.PACK_SERVICE, parameters)
    }

    private fun openPackServiceFlow(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openReference(ReferenceType.PACK_SERVICE, parameters)
    }

    private fun showDeepLinkErrorWithRetry(
        controller: AppNavController,
        params: List<Parameter?>,
        throwable: Throwable,
    ) {
        CrashlyticUtil.recordThrowable(throwable)
        // The retry goes through the GET_DEEPLINK reference with the original params rather than
        // calling the repository directly.
        controller.routing.showMessage(
            message = throwable.extractRequestError()?.message,
            positiveBtnAction = { openDeepLinkRoute(controller, params) }
        )
    }

    private fun openCatalogueItemByKey(params: List<Parameter?>) {
        // A missing "itemKey" becomes an empty string and is still requested.
        val itemKey = params.firstOrNull { it?.name == "itemKey" }?.value ?: ""
        subscribeLoading(
            showCaseInteractor.getCatalogueItem(itemKey),
            { openCatalogueItemMessage(this, it) },
            { routing.showLoading() },
            { hideProgressSilently(this) },
            { throwable -> handleCatalogueError(this, params, throwable) }
        )
    }

    private fun openCatalogueItemMessage(
        controller: AppNavController,
        item: CatalogueItem,
    ) {
        // Both the item and its own inaccessibility message go to the routing call.
        controller.routing.showInaccessibleItem(item, item.inaccessibilityMessage)
    }
}
