package ru.ralveno.ui.navcontroller

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.EventParamsLocation
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingSingle

class AppNavController(
    private val settingsRepository: SettingsRepository,
    private val configRepository: ConfigRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val routing: Routing,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val mobilePaymentsInteractor: MobilePaymentsInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val contractsRepository: ContractsRepository,
    private val showCaseInteractor: ShowCaseInteractor,
    private val userRepository: UserRepository,
    private val userSessionInteractor: UserSessionInteractor,
    private val appLogger: IAppLogger,
    private val depositRepository: DepositRepository,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val storiesInteractor: StoriesInteractor
) : NavController {

    /**
     * A "referenceType" parameter equal to "creditPhoto" takes priority over everything else. It
     * opens photo stories and never a web page, and it returns even when no application id is
     * present.
     */
    private fun openWebReference(referenceType: ReferenceType, parameters: List<Parameter>) {
        val creditPhoto = parameters.firstOrNull {
            it.name == "referenceType" && it.value == "creditPhoto"
        }
        if (creditPhoto != null) {
            // The key is compared ignoring case, so "applicationId" and "APPLICATIONID" both
            // match.
            val applicationId = parameters.firstOrNull { "APPLICATIONID".equals(it.name, true) }?.value
            if (applicationId != null) {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_OPEN)
                routing.openCreditPhotoStories(applicationId)
            }
            return
        }
        // Toolbar title is chosen by the position of the reference type in ReferenceType
        val title = when (referenceType.ordinal) {
            42 -> "ОБНОВИТЕ ДАННЫЕ"
            91, 92, 93, 11 -> "ОФОРМИТЬ КРЕДИТ"
            95, 94 -> "ОФОРМИТЬ КРЕДИТНУЮ КАРТУ"
            else -> null
        }
        // The toolbar is on only for the exact string "true". A missing value or "True" leaves it
        // off.
        val enableToolbar = parameters.firstOrNull { it.name == "enableToolbar" }?.value == "true"
        // The first parameter named either "targetUrl" or "url" wins, in list order. Without one,
        // nothing opens.
        val path = parameters.firstOrNull { it.name == "targetUrl" || it.name == "url" }?.value
        if (path != null) {
            // Base B and path p give "B/p". A path that already starts with "/" produces a double
            // slash.
            val url = configRepository.getWebBaseUrl() + "/" + path
            routing.openWebPage(url, title, enableToolbar, "http://client-data-return")
        }
    }

    /**
     * The contract list is reloaded on every call. A failure offers a retry that re-enters through
     * openReference with the same parameters.
     */
    private fun openDocuments(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""
        contractsRepository.observeContracts(false).subscribeLoading(
            { openDocumentsByUuid(contractId, cardId, this, it) },
            { showDocumentsLoading(this, it) },
            { hideDocumentsLoading(this) },
            { showDocumentsError(this, parameters, it) }
        )
    }

    /**
     * Sends a click event in the additional-card category, keyed by the virtual debit card and its
     * location.
     */
    private fun logAdditionalCardClick() {
        val keyId = EventParamsKeys.VIRTUAL_DEBIT_CARD.key
        val currentLocation = EventParamsLocation.VDV_MAIN.key
        val map = mapOf(
            "keyId" to keyId,
            "currentLocation" to currentLocation
        )
        val model = NewLoggerModel(
            EventType.CLICK.key,
            EventSubType.CONTROL.key,
            EventCategory.ADDITIONAL_CARD.key,
            map
        )
        appLogger.log(model)
    }

    /**
     * Results are observed on the Android main thread because every callback drives routing.
     */
    private fun openFundraise(fundraiseId: String) {
        contractsRepository.getDashboard()
            .d1(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLoading(
                { openFundraiseById(fundraiseId, this, it) },
                { showFundraiseLoading(this, it) },
                { hideFundraiseLoading(this) },
                { showFundraiseError(this, it) }
            )
    }

    /**
     * Errors are handed to emptyCardsOnError instead of reaching the subscriber. The filter then
     * stops the chain unless hasMirCards holds, so no screen and no error is shown in that case.
     */
    private fun openMirPay() {
        loadDashboardContracts()
            .map { filterMirCards(it) }
            .flatMap { loadMirPayTokens(this, it) }
            .onErrorReturn { emptyCardsOnError(it) }
            .filter { hasMirCards(it) }
            .j(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMirPayLoading(this, it) }
            .c { hideMirPayLoading(this) }
            .n { openMirPayCards(this, it) }
    }

    /**
     * Without a "groupKey" parameter, nothing is requested and nothing is shown.
     */
    private fun openCatalogueGroup(parameters: List<Parameter>) {
        val groupKey = parameters.firstOrNull { it?.name == "groupKey" }?.value
        if (groupKey != null) {
            showCaseInteractor.getCatalogue(groupKey).subscribeLoadingSingle(
                { openCatalogueResponse(this, parameters, it) },
                { showCatalogueLoading(this, it) },
                { hideCatalogueLoading(this) },
                { showCatalogueError(this, parameters, it) }
            )
        }
    }

    private fun loadDashboardContracts(): Single<List<BaseContractContainer>> {
        val single = contractsRepository.observeDashboardModel().c0().B(Schedulers.a())
        return single.map { dashboardContracts(this, it) }
    }

    companion object {

        /**
         * The disposable is ignored, so this indicator cannot cancel the request, unlike the
         * fundraise one.
         */
        private fun showLimitsLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideLimitsLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun showLimitsError(controller: AppNavController, parameters: List<Parameter>, message: String) {
            // Retry repeats the whole lookup through openReference with LIMITS and the original
            // parameters.
            controller.routing.showError(onRetry = { retryLimits(controller, parameters) })
        }

        private fun retryLimits(controller: AppNavController, parameters: List<Parameter>) {
            controller.openReference(ReferenceType.LIMITS, parameters)
        }

        private fun hideLoanLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun openLoanByUuid(
            contractId: String,
            cardId: String,
            controller: AppNavController,
            contracts: List<BaseContractContainer>
        ) {
            // If several containers share the uuid, the last one is used. Containers that are not
            // LoanContainer are ignored without any message.
            val container = contracts.lastOrNull { it.uuid == contractId + cardId }
            if (container != null) {
                val loan = container as? LoanContainer
                if (loan != null) {
                    controller.routing.openLoan(loan)
                }
            }
        }

        private fun showAccountLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideAccountLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun openAccountByUuid(
            contractId: String,
            cardId: String,
            controller: AppNavController,
            contracts: List<BaseContractContainer>
        ) {
            // If no container matches, nothing opens and no error is shown.
            val container = contracts.lastOrNull { it.uuid == contractId + cardId }
            if (container != null) {
                controller.routing.openAccount(container.accountKey)
            }
        }

        /**
         * The pair carries the optional's value even when that value is null. The returned
         * Optional always holds a pair.
         */
        private fun <T> pairWithUnderControlPack(optional: Optional<T>, model: UnderControlPackServiceModel) =
            Optional(Pair(optional.value, model))

        /**
         * Errors become an empty Optional, so the chain continues instead of failing.
         */
        private fun <T> emptyOptionalOnError(e: Throwable): Optional<T> = Optional(null)

        private fun <T> missingServicesParams(): Optional<T> = Optional(null)

        private fun <T> missingUnderControlPack(): Optional<T> = Optional(null)

        private fun hideServicesLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        /**
         * The exception goes to Crashlytics before the error screen. The request error message is
         * shown when one can be extracted; otherwise null is passed.
         */
        private fun showSkipPaymentError(controller: AppNavController, parameters: List<Parameter>, e: Throwable) {
            CrashlyticUtil.logException(e)
            controller.routing.showError(
                message = e.extractRequestError()?.message,
                onRetry = { retrySkipPayment(controller, parameters) }
            )
        }

        private fun retrySkipPayment(controller: AppNavController, parameters: List<Parameter>) {
            controller.openReference(ReferenceType.SKIP_PAYMENT, parameters)
        }

        /**
         * If skipping is allowed, the screen opens only when its config is present. If not
         * allowed, an empty error code gives the generic error. Otherwise a result screen opens
         * with the config title and a description taken from the client message, then the config
         * description, then empty text. Without config or title, nothing is shown.
         */
        private fun openSkipPaymentScreen(
            controller: AppNavController,
            screen: SkipPaymentScreen?,
            container: LoanContainer,
            params: LoanAgreementServicesParams
        ) {
            if (controller.canSkipPayment(params)) {
                if (screen != null) {
                    controller.routing.openSkipPayment(container, params, screen)
                }
            } else {
                when (params.errorCode.isNullOrEmpty()) {
                    true -> controller.routing.showError()
                    false -> if (screen != null) {
                        val title = screen.errorScreenTitleMb
                        if (title != null) {
                            val description = params.clientMessage
                                ?: screen.errorScreenDescriptionMb
                                ?: ""
                            controller.routing.showResultScreen(false, title, description)
                        }
                    }
                }
            }
        }

        private fun showSkipPaymentLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideSkipPaymentLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun showSkipPaymentFailure(controller: AppNavController, e: Throwable) {
            controller.routing.showError()
        }

        // Contract uuid is the contract id followed by the card id
        private fun openDocumentsByUuid(
            contractId: String,
            cardId: String,
            controller: AppNavController,
            contracts: List<*>
        ) {
            // The list is untyped here, so elements that are not contract containers are dropped
            // before matching.
            val container = contracts
                .filterIsInstance<BaseContractContainer>()
                .lastOrNull { it.uuid == contractId + cardId }
            if (container != null) {
                controller.routing.openContractDocuments(container, DocsListType.DEFAULT)
            }
        }

        private fun showDocumentsLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideDocumentsLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun showDocumentsError(controller: AppNavController, parameters: List<Parameter>, message: String) {
            controller.routing.showError(onRetry = { retryDocuments(controller, parameters) })
        }

        private fun retryDocuments(controller: AppNavController, parameters: List<Parameter>) {
            controller.openReference(ReferenceType.DOCUMENTS, parameters)
        }

        /**
         * Matching is exact and case-sensitive, so "MIR" is not included.
         */
        private fun filterMirCards(contracts: List<BaseContractContainer>): List<BaseContractContainer> =
            contracts.filter { it.cardPaymentSystem == "mir" }

        private fun openFundraiseById(fundraiseId: String, controller: AppNavController, model: Dbo2DashboardModel) {
            // With no fundraises in the model, nothing opens and no error is shown.
            val fundraises = model.fundraises ?: return
            val fundraise = fundraises.firstOrNull { it.id == fundraiseId }
            if (fundraise != null) {
                controller.routing.openFundraise(fundraise)
            }
        }

        private fun showFundraiseLoading(controller: AppNavController, disposable: Disposable) {
            // Cancelling the indicator disposes the subscription, so the fundraise screen does not
            // open late.
            controller.routing.showLoading(onCancel = { disposeFundraise(disposable) })
        }

        private fun disposeFundraise(disposable: Disposable) {
            disposable.dispose()
        }

        private fun openCatalogueResponse(
            controller: AppNavController,
            parameters: List<Parameter>,
            response: CatalogueResponse
        ) {
            // An empty group list is treated as an error with retry. The second group is optional
            // and is passed as null when absent.
            val group = response.groups.getOrNull(0)
            if (group == null) {
                controller.routing.showError(onRetry = { retryCatalogueGroup(controller, parameters) })
                return
            }
            val secondGroup = response.groups.getOrNull(1)
            controller.routing.openCatalogueGroup(group, secondGroup)
        }

        private fun retryCatalogueGroup(controller: AppNavController, parameters: List<Parameter>) {
            controller.openReference(ReferenceType.CATALOGUE_GROUP, parameters)
        }
    }
}
