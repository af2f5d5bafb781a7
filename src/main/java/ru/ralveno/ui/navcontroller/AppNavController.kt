/*
 * Turns navigation references and action codes, each carrying a list of named string parameters,
 * into screen changes on Routing. openReference and openAction drop list items that are not
 * Parameter, and openParameterReference then either calls Routing directly or hands the parameters
 * to a handler. Most product handlers load the dashboard through loadDashboardContracts and pick
 * the container whose uuid equals contractId followed by cardId. They show loading on subscribe,
 * hide it when the request ends, and on failure offer an error whose retry calls
 * openParameterReference again with the same type and parameters. The class keeps no mutable state
 * of its own; a Ref.ObjectRef carries a found loan from the lookup step to the success handler of
 * the skip payment flows, and the companion object holds static helpers that reach routing through
 * an explicit controller argument.
 */
package ru.ralveno.ui.navcontroller

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import ru.lantero.Prometheus.app.Config
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType as LogEventSubType
import ru.ralveno.applogger.api.model.EventType as LogEventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.EventParamsLocation
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.mappers.ContainersMapper
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.config.RemoteConfigValue
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.deeplink.Route
import ru.ralveno.data.models.deposit.DepositCalcModel
import ru.ralveno.data.models.deposit.detail.DepositDetailWithCalcParams
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.data.models.intro.IntroScreenType
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.stories.StoriesViewModel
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
import ru.ralveno.ezp.presentation.EzpScreenFactory
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingCompletable
import ru.ralveno.utils.subscribeLoadingSingle

// Part of the AppNavController class: it holds its dependencies and the handlers that
// open screens, show and hide loading, and route results of data requests.
// The slices' helpers are called by the names and parameters this file declares them with.
// Routes navigation references to the matching screens.
class AppNavController(
        private val routing: Routing,
        internal val configRepository: ConfigRepository,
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
        internal val mobilePaymentsRepository: MobilePaymentsRepository,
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
        // Called from openContractWithDetails for CHANGE_PIN with the dashboard's containers. When
        // several containers share the uuid, the last one is used. With no match nothing is
        // routed, so the user only sees the loading indicator appear and disappear.
        val container = contracts.filterIsInstance<BaseContractContainer<*>>()
                .lastOrNull { it.uuid == contractId + cardId }
        if (container != null) {
            routing.openChangePin(container)
        }
    }

    // The handlers' loading subscription: work on io, callbacks on the main thread, onComplete
    // after the stream ends either way.
    private fun <T : Any> subscribeLoading(
            obs: Observable<T>,
            onNext: (T) -> Unit,
            onSubscribe: (Disposable) -> Unit,
            onComplete: () -> Unit,
            onError: (Throwable) -> Unit
    ): Disposable = obs.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSubscribe(it) }
            .doFinally { onComplete() }
            .subscribe({ onNext(it) }, { onError(it) })

    /**
     * Overload picked when the first argument is a Single; it only forwards to
     * subscribeLoadingSingle with the callbacks in the same order, so Single and Observable
     * handlers in this class can both be written as subscribeLoading(source, next, subscribe,
     * complete, error).
     */
    private fun <T : Any> subscribeLoading(
            single: Single<T>,
            onSuccess: (T) -> Unit,
            onSubscribe: (Disposable) -> Unit,
            onComplete: () -> Unit,
            onError: (Throwable) -> Unit
    ): Disposable = subscribeLoadingSingle(single, onSuccess, onSubscribe, onComplete, onError)

    /**
     * Forwards unchanged to openParameterReference, so the type and parameters are dispatched
     * exactly like a fresh reference, with nulls dropped there.
     */
    private fun reopenReference(type: ReferenceType, parameters: List<Parameter?>) {
        openParameterReference(type, parameters)
    }

    /**
     * Delegates to loadTotalBalanceSettings, which requests the user's total balance settings and
     * opens their screen without a loading indicator.
     */
    private fun reloadTotalBalance() {
        loadTotalBalanceSettings()
    }

    /**
     * Missing contractId or cardId become empty strings, so the uuid compared below is only what
     * was present; for example contractId 77 with no cardId matches only a container whose uuid is
     * exactly 77.
     */
    private fun openAccount(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""

        // Loading is shown on subscribe and hidden in doFinally, so it disappears on success,
        // failure or disposal alike; only a matching container with a non-null accountKey opens
        // account details.
        loadDashboardContracts()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { routing.showLoading() }
                .doFinally { routing.hideLoading() }
                .subscribe { contracts ->
                    val lastContract = contracts.lastOrNull { it.uuid == contractId + cardId }
                    lastContract?.accountKey?.let { routing.accountDetails(it) }
                }
    }

    private fun onLoadingFinished() {
        routing.hideLoading()
    }

    /**
     * Re-dispatches as DOCUMENTS, which openParameterReference sends to openContractFromParameters
     * after removing nulls.
     */
    private fun reopenDocuments(parameters: List<Parameter?>) {
        openParameterReference(ReferenceType.DOCUMENTS, parameters)
    }

    /**
     * The disposable is ignored; the loading shown here is hidden by onChangePinComplete when the
     * request ends.
     */
    private fun onChangePinSubscribe(disposable: Disposable) {
        routing.showLoading()
    }

    /**
     * Handles HIDE_SHOW_BALANCE. It finds the last container whose uuid equals contractId plus
     * cardId, removes that uuid through contractsRepository and triggers refreshContracts(false).
     * It then picks one of the two messages by asking isContractPresent about the same uuid
     * afterwards. With no match nothing is changed and no message appears.
     */
    private fun toggleBalanceVisibility(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""

        loadDashboardContracts().toObservable()
                .subscribeLoading({ contracts ->
                    val lastContract = contracts.filterIsInstance<BaseContractContainer<*>>()
                            .lastOrNull { it.uuid == contractId + cardId }
                    if (lastContract != null) {
                        contractsRepository.removeContract(lastContract.uuid)
                        contractsRepository.refreshContracts(false)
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
                    showHideBalanceError(parameters, error?.message.orEmpty())
                })
    }

    /**
     * Handles CATALOGUE. Both key and type must be present, otherwise the user is sent to the main
     * screen instead. A group matches when its key equals key and the name of its type enum
     * constant equals type, compared case-sensitively; the first such group is shown together with
     * the catalogue's inaccessibility message.
     */
    private fun openCatalogueGroup(parameters: List<Parameter?>) {
        val key = parameters.firstOrNull { it?.name == "key" }?.value
        val type = parameters.firstOrNull { it?.name == "type" }?.value
        if (type != null && key != null) {
            // loadCatalogue(false) is passed through as is; a failure goes to onCatalogueError,
            // which logs the throwable before showing the error.
            showCaseInteractor.loadCatalogue(false)
                    .subscribeLoadingSingle({ catalogueResponse ->
                        catalogueResponse.groups
                                .firstOrNull { group -> group.key == key && group.type.name == type }
                                ?.let { group ->
                                    routing.showCaseDetail(group, null, catalogueResponse.inaccessibilityMessage)
                                }
                    }, {
                        routing.showLoading()
                    }, {
                        routing.hideLoading()
                    }, { error ->
                        onCatalogueError(parameters.filterNotNull(), error)
                    })
            // Returning here keeps the openMain fallback below from running while the catalogue
            // request is in flight.
            return
        }
        routing.openMain()
    }

    /**
     * The generic error's retry re-dispatches WITHDRAW_CASH, which runs
     * openSpareWalletFromParameters again with the same parameters.
     */
    private fun onWithdrawCashError(parameters: List<Parameter?>, message: String) {
        routing.genericError { openParameterReference(ReferenceType.WITHDRAW_CASH, parameters) }
    }

    /**
     * Handles SHOPPER. Most lookups in this class take the last match, but this one takes the
     * first container whose uuid equals contractId plus cardId, so with duplicates the earliest
     * one opens.
     */
    private fun openCard(params: List<Parameter?>) {
        val contractId = params.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = params.firstOrNull { it?.name == "cardId" }?.value ?: ""

        loadDashboardContracts().toObservable()
                .subscribeLoading({ contracts ->
                    contracts.filterIsInstance<BaseContractContainer<*>>()
                            .firstOrNull { it.uuid == contractId + cardId }
                            ?.let { routing.openContract(it) }
                }, {
                    routing.showLoading()
                }, {
                    routing.hideLoading()
                }, { error ->
                    showShopperError(params, error?.message.orEmpty())
                })
    }

    private fun onChangePinComplete() {
        routing.hideLoading()
    }

    /**
     * Retry re-dispatches CHANGE_PIN, so openContractWithDetails runs again with the original
     * parameters; openParameterReference drops the nulls once more.
     */
    private fun onChangePinError(parameters: List<Parameter?>, message: String) {
        routing.genericError { openParameterReference(ReferenceType.CHANGE_PIN, parameters) }
    }

    /**
     * Handles PACK_SERVICE. The chain maps the dashboard containers to an Optional loan and
     * reloads that loan from the repository on io. It requests agreement details only when the
     * feature is on, then returns to the main thread for routeAfterPackCheck.
     */
    private fun openUnderControl(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        // A null feature config counts as off; in that case loadUnderControlStatus skips the
        // network and yields an empty Optional, which routeAfterPackCheck turns into the retry
        // dialog.
        val underControlEnabled = configRepository.getFeatureConfig()?.underControl?.enabled == true

        // findLoanContainer compares each uuid with contractId alone. If it returns null, or
        // loadLoanContainer returns null for a loan without accountKey, RxJava rejects the null
        // coming out of map or flatMap, and the flow ends in showErrorAndHideLoading.
        loadDashboardContracts().toObservable()
                .doOnSubscribe { routing.showLoading() }
                .map { contracts -> findLoanContainer(contractId, contracts) }
                .observeOn(Schedulers.io())
                .flatMap { container -> loadLoanContainer(container) }
                .flatMap { container -> loadUnderControlStatus(underControlEnabled, contractId, container) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optional ->
                    routeAfterPackCheck(this, parameters, optional)
                }, { error ->
                    showErrorAndHideLoading(this, parameters, error)
                })
    }

    /**
     * Парсинг даты из строки. В случае ошибки парсинга дата считается некорректной.
     * Если после форматирования date не совпадет с датой в строке, значит parse разобрал
     * только часть строки, так что дата не может быть корректной
     */
    private fun isValidDate(dateString: String?): Boolean {
        if (dateString == null) return false
        var isValid: Date? = null
        try {
            // A new SimpleDateFormat is built on every call, so no formatter instance is shared
            // between threads.
            val sdf = SimpleDateFormat(DATE_FORMAT, Config.russianLocale)
            val date = sdf.parse(dateString)
            // Worked case: the default lenient parser reads a string naming day 30 of month 02 as
            // a date in month 03, so formatting it back yields different text and the date is
            // rejected.
            if (dateString == date?.let { sdf.format(it) }) {
                isValid = date
            }
        } catch (e: ParseException) {
        }
        // isValid only records the parsed date; a ParseException leaves it null, so every failure
        // path returns false.
        return isValid != null
    }

    /**
     * Used by openSkipPaymentScreen. Params pass only when planCloseDate and paymentDueDate both
     * round-trip through DATE_FORMAT and the commission is either absent or has an amount other
     * than -1L.
     */
    private fun isValidLoanAgreement(params: LoanAgreementServicesParams?): Boolean {
        if (params == null) return false

        val commission = params.getCommission()
        return isValidDate(params.planCloseDate) && isValidDate(params.paymentDueDate)
                && (commission == null || commission.amount != -1L)
    }

    /**
     * Handles CLOSE_CARD. zip pairs the dashboard containers with the card limits response, so
     * closeCard is routed only after both requests succeed, and an error from either one reaches
     * onCheckCloseCardError. The limits value is only carried in the pair; onCloseCardChecked does
     * not read it.
     */
    private fun checkCloseCard(list: List<Parameter?>) {
        val cardContract = list.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val card = list.firstOrNull { it?.name == "cardId" }?.value ?: ""
        val observable = loadDashboardContracts().toObservable()
        val observableClose = contractsRepository.getCardLimits(cardContract, card).toObservable()
        Observable
            .zip(observable, observableClose) { containerListResponse, checkCloseCardResponse ->
                containerListResponse to checkCloseCardResponse
            }
            .doOnSubscribe { onCheckCloseCardSubscribed(it) }
            .subscribeLoading(
                { pair -> onCloseCardChecked(cardContract, card, pair) },
                { onCheckCloseCardStarted(it) },
                { onCheckCloseCardFinished() }
            ) { message ->
                onCheckCloseCardError(list, message)
            }
    }

    /**
     * Handles HIDE_SHOW_PRODUCT by turning the matching container into a Completable. Deposits are
     * saved, the listed investment types flip their hidden flag, and any other container is
     * updated through contractsRepository. With no match the Completable completes at once, so
     * onWalletClosed still refreshes the contracts.
     */
    private fun closeWallet(list: List<Parameter?>) {
        val contractId = list.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = list.firstOrNull { it?.name == "cardId" }?.value ?: ""

        loadDashboardContracts().toObservable()
            .flatMapCompletable { list ->
                list.filterIsInstance<BaseContractContainer<*>>()
                    .lastOrNull { it.uuid == "$contractId$cardId" }
                    ?.let { container ->
                        when (container.modelType) {
                            ContainerType.DEPOSIT -> contractsRepository.saveContainer(container)
                            ContainerType.MUTUAL_FUNDS, ContainerType.ALFA_CAPITAL_INVEST, ContainerType.CLIENT_FUND,
                            ContainerType.OFZN_PORTFOLIO, ContainerType.OFZN, ContainerType.BROKER_ACCOUNT -> {
                                // The cast expects every listed investment modelType to be backed
                                // by a BaseInvestmentContainer. setInvestmentHidden receives the
                                // inverse of the current isHidden; for example, a visible fund
                                // with isHidden false is sent true.
                                container as BaseInvestmentContainer<*>
                                investmentsRepository.setInvestmentHidden(
                                    !container.isHidden,
                                    container.model
                                )
                            }
                            else -> contractsRepository.updateContainer(container)
                        }
                    } ?: Completable.complete()
            }
            .subscribeLoadingCompletable(
                { onWalletClosed() },
                { onCloseWalletStarted() },
                { onCloseWalletFinished() }
            ) { message ->
                onCloseWalletError(list, message)
            }
    }

    /**
     * Handles REPLENISH. Without a contractId nothing is loaded or shown. The card part of the
     * uuid comes from a parameter named carduid, and only a non-hidden container whose uuid is
     * contractId plus that value is passed to depositReplenish.
     */
    private fun handleCardContract(list: List<Parameter?>) {
        val cardContract = list.firstOrNull { it?.name == "contractId" }?.value ?: return
        val card = list.firstOrNull { it?.name == "carduid" }?.value ?: ""
        // Wrapping the lookup in Optional lets a miss flow through map as a value. filter then
        // drops it and firstElement completes empty, so a miss ends with the loading hidden and no
        // screen opened.
        loadDashboardContracts().toObservable()
            .map { containers ->
                val container = containers.lastOrNull {
                    // Hidden contracts are never opened.
                    val contract = it
                    contract.uuid == "$cardContract$card" && !contract.isHidden
                }
                Optional(container)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { routing.showLoading() }
            .doFinally {
                // doFinally sits upstream of filter and firstElement, so loading is hidden when
                // firstElement takes its item and disposes upstream, and also when the source ends
                // or fails.
                onCardContractFinished()
            }
            .filter { hasValue(it) }
            .firstElement()
            .subscribe {
                it.value?.let { container -> routing.depositReplenish(container) }
            }
    }

    /**
     * Returns null when no container's uuid equals the given string, and an empty Optional when
     * the match is not a LoanContainer.
     */
    private fun findLoanContainer(uuid: String, response: List<*>): Optional<LoanContainer>? {
        val container = response.filterIsInstance<BaseContractContainer<*>>()
            .lastOrNull { it.uuid == uuid } ?: return null
        return Optional(container as? LoanContainer)
    }

    /**
     * For a present loan, re-reads the container from contractsRepository by its accountKey inside
     * fromCallable. The read happens at subscription, on the io scheduler chosen upstream, and the
     * result is empty if the stored container is not a loan. An absent loan yields an empty
     * Optional, and a loan without accountKey returns null instead of a source.
     */
    private fun loadLoanContainer(container: Optional<LoanContainer>): ObservableSource<Optional<LoanContainer>>? {
        if (container.value != null) {
            val accountKey = container.value?.accountKey ?: return null
            return Observable.fromCallable { Optional(contractsRepository.getContainer(accountKey) as? LoanContainer) }
        }
        return Observable.fromCallable { createEmptyContainer() }
    }

    // The loan's pack service offer, paired with the loan; with the feature off, or on a failed
    // request, an empty Optional.
    private fun loadUnderControlStatus(
            underControlEnabled: Boolean,
            contractId: String,
            container: Optional<LoanContainer>
    ): Observable<Optional<Pair<LoanContainer?, BaseModel?>>> {
        if (!underControlEnabled) return Observable.just(missingUnderControlPack())
        // The response is cast to UnderControlPackServiceModel inside map. A response of another
        // type therefore fails there and, like a failed request, is replaced by an empty Optional
        // through onErrorReturn.
        return contractsRepository.getAgreementDetails(contractId).toObservable()
                .map<Optional<Pair<LoanContainer?, BaseModel?>>> { pairWithUnderControlPack(container, it as UnderControlPackServiceModel) }
                .onErrorReturn { emptyOptionalOnError(it) }
    }

    private fun createEmptyContainer(): Optional<LoanContainer> = Optional(null)

    // Navigation goes back to the root (home) screen.
    private fun clearRouting() {
        routing.openHome()
    }

    /**
     * Re-dispatches SHOPPER, which runs openCard; showShopperError uses this as its retry.
     */
    private fun openShopper(list: List<Parameter?>) {
        return openParameterReference(ReferenceType.SHOPPER, list)
    }

    /**
     * Retry target of showHideBalanceError: HIDE_SHOW_BALANCE runs toggleBalanceVisibility again.
     */
    private fun openHideBalance(list: List<Parameter?>) {
        return openParameterReference(ReferenceType.HIDE_SHOW_BALANCE, list)
    }

    /**
     * Re-dispatches CATALOGUE, so openCatalogueGroup(parameters) runs again with its key and type
     * parameters.
     */
    private fun openCatalogue(list: List<Parameter?>) {
        return openParameterReference(ReferenceType.CATALOGUE, list)
    }

    private fun showHideBalanceError(list: List<Parameter?>, message: String) {
        routing.genericError(onRetryAction = { openHideBalance(list) })
    }

    /**
     * Records the throwable, then shows the request's own error message when extractRequestError
     * finds one, with a retry through openCatalogue.
     */
    private fun showCatalogueError(list: List<Parameter?>, e: Throwable) {
        CrashlyticUtil.recordThrowable(e)
        routing.genericError(
            message = e.extractRequestError()?.message,
            onRetryAction = { openCatalogue(list) }
        )
    }

    private fun showShopperError(list: List<Parameter?>, message: String) {
        routing.genericError(onRetryAction = { openShopper(list) })
    }

    /**
     * Handles CHAT_ROOM. A missing externalId defaults to "0". A room matches when its externalId
     * equals the requested one, or, only for the default "0", when its type is CHAT, because &&
     * binds tighter than ||. The last match opens, and no match just ends the loading.
     */
    private fun openChatRoom(list: List<Parameter?>) {
        val externalId = list.firstOrNull { it?.name == "externalId" }?.value ?: "0"
        chatRepository.loadChatInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLoadingSingle(
                {
                    it.lastOrNull { it.externalId == externalId || it.type == ChatRoomType.CHAT && externalId == "0" }
                        ?.let { chatRoom -> routing.chat(chatRoomModel = chatRoom) }
                },
                { routing.showLoading() },
                { onChatRoomFinished() }
            ) { e ->
                onChatRoomError(list, e)
            }
    }

    /**
     * Handles POLL. When both pollId and contactId are present, the poll opens with referenceValue
     * as its name, or an empty name if it is absent; for example, pollId 3 and contactId 9 alone
     * open poll 3 for contact 9. Otherwise a generic error appears whose retry re-dispatches the
     * same reference type and parameters.
     */
    private fun handleReferenceStubs(list: List<Parameter?>, referenceType: ReferenceType) {
        val serviceId = list.firstOrNull { it?.name == "pollId" }?.value
        val providerId = list.firstOrNull { it?.name == "contactId" }?.value
        val serviceName = list.firstOrNull { it?.name == "referenceValue" }?.value
        if (serviceId != null && providerId != null) {
            routing.openPoll(serviceId, providerId, serviceName.orEmpty())
        } else {
            // The local function lets the retry lambda call back into openParameterReference with
            // the captured type and list.
            fun navigate() {
                return openParameterReference(referenceType, list)
            }

            routing.genericError(onRetryAction = { navigate() })
        }
    }

    /**
     * Serves CREDIT_SETTINGS and the cash and card offer references. A referenceType parameter
     * equal to creditPhoto switches to photo stories: the APPLICATIONID parameter, matched
     * ignoring case, is required, and the method returns either way without opening a web page.
     */
    private fun openWebReference(referenceType: ReferenceType, parameters: List<Parameter>) {
        val creditPhoto = parameters.firstOrNull {
            it.name == "referenceType" && it.value == "creditPhoto"
        }
        if (creditPhoto != null) {
            val applicationId = parameters.firstOrNull { "APPLICATIONID".equals(it.name, true) }?.value
            if (applicationId != null) {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_OPEN)
                routing.openCreditPhotoStories(applicationId)
            }
            return
        }
        // Toolbar title is chosen by the position of the reference type in ReferenceType
        val title = when (referenceType.ordinal) {
            // Because the title depends on ordinal values, inserting or reordering ReferenceType
            // constants changes which references get which title; any other ordinal leaves the
            // title null.
            42 -> "ОБНОВИТЕ ДАННЫЕ"
            91, 92, 93, 11 -> "ОФОРМИТЬ КРЕДИТ"
            95, 94 -> "ОФОРМИТЬ КРЕДИТНУЮ КАРТУ"
            else -> null
        }
        // Only the exact lowercase text true enables the toolbar; absence or any other value
        // disables it.
        val enableToolbar = parameters.firstOrNull { it.name == "enableToolbar" }?.value == "true"
        // targetUrl and url are accepted interchangeably, whichever appears first in the list;
        // without either nothing opens.
        val path = parameters.firstOrNull { it.name == "targetUrl" || it.name == "url" }?.value
        if (path != null) {
            // The path is joined to the config base url with a slash, so a path that already
            // starts with a slash produces two of them.
            val url = configRepository.getConfigBaseUrl() + "/" + path
            routing.openPage(url, title, enableToolbar, "http://client-data-return")
        }
    }

    /**
     * Handles OPEN_DOCUMENT. It loads the dashboard containers and opens the documents list of the
     * last one matching contractId plus cardId; a failure offers a retry as DOCUMENTS.
     */
    private fun openDocuments(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""
        loadDashboardContracts().toObservable().subscribeLoading(
            { openDocumentsByUuid(contractId, cardId, this, it) },
            { showDocumentsLoading(this, it) },
            { hideDocumentsLoading(this) },
            { showDocumentsError(this, parameters, it?.message.orEmpty()) }
        )
    }

    /**
     * Sends one click event of subtype control in the additional card category, with the virtual
     * debit card key as keyId and the main location key as currentLocation; it is called right
     * after the order screen is requested.
     */
    private fun logAdditionalCardClick() {
        val keyId = EventParamsKeys.VIRTUAL_DEBIT_CARD.key
        val currentLocation = EventParamsLocation.VDV_MAIN.key
        val map = mapOf(
            "keyId" to keyId,
            "currentLocation" to currentLocation
        )
        val model = NewLoggerModel(
            LogEventType.CLICK.key,
            LogEventSubType.CONTROL.key,
            EventCategory.ADDITIONAL_CARD.key,
            map
        )
        appLogger.log(model)
    }

    /**
     * Subscribes to the whole contracts stream rather than its first element, so every dashboard
     * emission is searched for the fundraise and can open its details again. The loading can be
     * cancelled, which disposes this subscription.
     */
    private fun openFundraise(fundraiseId: String) {
        contractsRepository.observeContracts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLoading(
                { openFundraiseById(fundraiseId, this, it) },
                { showFundraiseLoading(this, it) },
                { hideLoadingOnComplete(this) },
                { showErrorMessage(this, it?.message) }
            )
    }

    /**
     * Handles TOKENIZE_MIR_PAY. Only containers whose payment system is exactly mir are kept and
     * handed, with the first mobile pay status, to MirTokenizeMapper. Any error along the way
     * becomes an empty list, and filter turns an empty list into an empty Maybe, so the user sees
     * loading appear and vanish with nothing opened.
     */
    private fun openMirPay() {
        loadDashboardContracts()
            .map { filterMirCards(it) }
            .flatMap { tokenizeMirCards(this, it) }
            .onErrorReturn { emptyListOnError(it) }
            .filter { hasItems(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingOnSubscribe(this, it) }
            .doFinally { hideLoadingOnFinish(this) }
            .subscribe { onMirPayContractsLoaded(it) }
    }

    /**
     * Handles CATALOGUE_GROUP; without groupKey nothing happens. The loading is cancellable and
     * disposes the request, and openCatalogueResponse shows the first group with the second as an
     * optional companion.
     */
    private fun openCatalogueGroupPage(parameters: List<Parameter>) {
        val groupKey = parameters.firstOrNull { it?.name == "groupKey" }?.value
        if (groupKey != null) {
            showCaseInteractor.getCatalogueGroup(groupKey).subscribeLoadingSingle(
                { openCatalogueResponse(this, parameters, it) },
                { showCancellableLoading(this, it) },
                { hideLoadingOnComplete(this) },
                { showCatalogueGroupError(this, parameters, it) }
            )
        }
    }

    /**
     * Shared by most product handlers. It takes the current dashboard model as the first item of
     * observeContracts, which fails if the stream ends empty, then maps it on the computation
     * scheduler into containers. Each call builds a fresh chain, so a retry reads the repository
     * again.
     */
    private fun loadDashboardContracts(): Single<List<BaseContractContainer<*>>> {
        val single = contractsRepository.observeContracts().firstOrError().observeOn(Schedulers.computation())
        return single.map { mapDashboardContainers(this, it) }
    }

    private fun mapDashboardContainers(
        controller: AppNavController,
        model: Dbo2DashboardModel,
    ): List<BaseContractContainer<*>> {
        // A new ContainersMapper is built per call with the contracts repository; any mapped item
        // that is not a BaseContractContainer is dropped.
        return ContainersMapper(controller.contractsRepository).toContainers(model)
            .filterIsInstance<BaseContractContainer<*>>()
    }

    private fun tokenizeMirCards(
        controller: AppNavController,
        products: List<BaseContractContainer<*>>,
    ): SingleSource<List<BaseContractContainer<*>>> {
        // Takes only the first mobile pay status and lets MirTokenizeMapper combine it with the
        // products into the list that onMirPayContractsLoaded inspects.
        return controller.mobilePaymentsRepository.getMobilePayStatusObservable()
            .firstOrError()
            .map { MirTokenizeMapper(products, controller).invoke(it) }
    }

    private fun hideLoadingOnComplete(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    // Shows loading that disposes the running request when cancelled
    private fun showCancellableLoading(
        controller: AppNavController,
        disposable: Disposable,
    ) {
        controller.routing.showLoading(cancelListener = { disposeSubscription(disposable) })
    }

    private fun disposeSubscription(disposable: Disposable) {
        disposable.dispose()
    }

    /**
     * A null message is shown as empty text.
     */
    private fun showErrorMessage(
        controller: AppNavController,
        message: String?,
    ) {
        controller.routing.showMessage(message = message.orEmpty())
    }

    private fun hideLoadingOnFinish(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    /**
     * The error is dropped; openMirPay relies on the empty list so that its filter ends the flow
     * quietly.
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

    /**
     * Handles GOVERNMENTS_LETTERS. It appends the current session id as the sessionID query value
     * to a fixed registration path under the config base url and opens it in a web view titled by
     * a resource id.
     */
    private fun openMailServiceConnection() {
        routing.webViewWithTitleRes(
            configRepository.getConfigBaseUrl() +
                "/russianpostintegrationservice/api/registration/connectMailService?sessionID=" +
                userSessionInteractor.getSessionId(),
            2132018414,
            true,
        )
    }

    /**
     * Handles HONOR_CUSTOMER. isNew must be present or nothing happens. The text true, ignoring
     * case, picks the registration url from the feature config; anything else picks the info url.
     * A null or empty url opens nothing.
     */
    private fun openHonorPackage(parameters: List<Parameter?>) {
        val isNew = parameters.firstOrNull { it?.name == "isNew" }?.value ?: return
        val params = configRepository.getFeatureConfig()?.honorPackage?.params
        val url = if (isNew.toBoolean()) {
            params?.honorPackageReg
        } else {
            params?.honorPackageInfo
        }
        if (!url.isNullOrEmpty()) {
            routing.webView(url, 2132018685, false, "webview")
        }
    }

    /**
     * Handles LOYALTY_LIST. The response is cast to LoyaltyList inside the success callback.
     * Loading is shown on subscribe and hidden in doFinally, so neither handler has to hide it.
     */
    private fun loadLoyaltyList() {
        loyaltyInteractor.loadLoyaltyStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { routing.showLoading() }
            .doFinally { routing.hideLoading() }
            .subscribe({ onLoyaltyListLoaded(it as LoyaltyList) }, { onLoyaltyListError(it) })
    }

    /**
     * Handles STATEMENTS. This chain has no doFinally, so onStatementsLoaded and onStatementsError
     * each hide the loading themselves.
     */
    private fun loadAvailableDocuments() {
        statementRepository.getStatements()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { routing.showLoading() }
            .subscribe({ onStatementsLoaded(it) }, { onStatementsError(it) })
    }

    /**
     * Throws RuntimeException("not found") when no container matches or the match is not a loan,
     * which RxJava turns into the flow's error. On success it also stores the loan in ref, so the
     * later success handler, which only receives the service params, can reach it.
     */
    private fun findLoanContainer(
        contractId: String,
        cardId: String,
        ref: Ref.ObjectRef<LoanContainer?>,
        response: List<*>,
    ): LoanContainer {
        val container = response.filterIsInstance<BaseContractContainer<*>>()
            .lastOrNull { it.uuid == contractId + cardId }
            ?: throw RuntimeException("not found")
        val loanContainer = container as? LoanContainer ?: throw RuntimeException("not found")
        ref.element = loanContainer
        return loanContainer
    }

    /**
     * Handles GET_DEEPLINK. source and id default to empty strings. The resolved Route is
     * dispatched through openParameterReference with its own type and parameters; a route without
     * a type does nothing.
     */
    private fun openDeepLinkFromParams(params: List<Parameter?>) {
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

    /**
     * Retry target: re-dispatches GET_DEEPLINK with the original parameters, so the link is
     * resolved again.
     */
    private fun openDeepLinkRoute(
        controller: AppNavController,
        params: List<Parameter?>,
    ) {
        controller.openParameterReference(ReferenceType.GET_DEEPLINK, params)
    }

    private fun openRoute(
        controller: AppNavController,
        route: Route,
    ) {
        route.type?.let { controller.openParameterReference(it, route.parameters) }
    }

    /**
     * Handles REDUCE_PAY. The loan found by contractId plus cardId is kept in tempExpose,
     * getLoanAgreementServiceParams then runs for it with the SKIP_PAYMENT type, and
     * onSkipPaymentParamsLoaded validates the result and opens the skip payment screen.
     */
    private fun openLoanFromParams(params: List<Parameter?>) {
        val contractId = params.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = params.firstOrNull { it?.name == "cardId" }?.value ?: ""
        // Keeps the found loan container for the success handler
        val tempExpose = Ref.ObjectRef<LoanContainer?>()
        val single = loadDashboardContracts().toObservable()
            .map {
                findLoanContainer(
                    contractId,
                    cardId,
                    tempExpose,
                    it
                )
            }
            .firstOrError()
            .flatMap { requestSkipPaymentParams(it) }
        // firstOrError turns the single-item Observable back into a Single, so this call uses the
        // Single overload of subscribeLoading.
        subscribeLoading(
            single,
            {
                onSkipPaymentParamsLoaded(
                    tempExpose,
                    it
                )
            },
            {
                onSkipPaymentSubscribe(it)
            },
            {
                onSkipPaymentLoadingFinished()
            },
            {
                onReducePayError(
                    params.filterNotNull(),
                    it
                )
            }
        )
    }

    /**
     * Handles SMS_NOTIFICATIONS by opening the matched contract; a failure shows a dialog whose
     * primary action re-dispatches SMS_NOTIFICATIONS.
     */
    private fun openCardContract(params: List<Parameter?>) {
        val contractId = params.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = params.firstOrNull { it?.name == "cardId" }?.value ?: ""
        subscribeLoading(
            loadDashboardContracts().toObservable(),
            { openContainerByUuid(contractId, cardId, this, it) },
            { routing.showLoading() },
            { routing.hideLoading() },
            { openSmsNotificationsAfterCheck(this, params, it.message) }
        )
    }

    /**
     * The last container with uuid contractId plus cardId wins, and a miss routes nothing.
     */
    private fun openContainerByUuid(
        contractId: String,
        cardId: String,
        controller: AppNavController,
        containers: List<*>,
    ) {
        val container = containers
            .filterIsInstance<BaseContractContainer<*>>()
            .lastOrNull { it.uuid == contractId + cardId }

        container?.let {
            controller.routing.openContract(it)
        }
    }

    /**
     * The dialog's primary click retries through openSmsNotifications with the same parameters.
     */
    private fun openSmsNotificationsAfterCheck(
        controller: AppNavController,
        parameters: List<Parameter?>,
        message: String?,
    ) {
        controller.routing.showDialog(
            clickPrimary = { openSmsNotifications(controller, parameters) }
        )
    }

    private fun openSmsNotifications(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openParameterReference(ReferenceType.SMS_NOTIFICATIONS, parameters)
    }

    /**
     * Records the throwable, shows the request's error message if one can be extracted, and
     * retries CATALOGUE_GROUP on the primary button.
     */
    private fun showCatalogueGroupError(
        controller: AppNavController,
        parameters: List<Parameter?>,
        e: Throwable,
    ) {
        CrashlyticUtil.recordThrowable(e)
        controller.routing.showDialog(
            message = e.extractRequestError()?.message,
            clickPrimary = { openCatalogueGroup(controller, parameters) }
        )
    }

    private fun openCatalogueGroup(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openParameterReference(ReferenceType.CATALOGUE_GROUP, parameters)
    }

    /**
     * Final success step of openUnderControl. The second element of the pair decides the screen: a
     * pack service offer opens with the loan's contractId, and a manage model opens with its
     * accountKey. An empty Optional or any other model shows a dialog that retries PACK_SERVICE. A
     * missing loan id or key ends quietly after hiding the loading.
     */
    private fun routeAfterPackCheck(
        controller: AppNavController,
        parameters: List<Parameter?>,
        data: Optional<Pair<LoanContainer?, BaseModel?>>,
    ) {
        // Hidden first because the openUnderControl chain has no doFinally.
        controller.routing.hideLoading()
        val model = data.value?.second
        when (model) {
            is UnderControlPackServiceModel -> {
                data.value?.first?.contractId?.let {
                    controller.routing.underControlPackService(it, model)
                }
            }
            is UnderControlManageModel -> {
                data.value?.first?.accountKey?.let {
                    controller.routing.underControlManage(it, model)
                }
            }
            else -> {
                controller.routing.showDialog(
                    clickPrimary = { openPackServiceRoute(controller, parameters) }
                )
            }
        }
    }

    /**
     * Error step of openUnderControl. It hides the loading, records the throwable and shows a
     * dialog with the extracted request message; the primary action re-dispatches PACK_SERVICE.
     */
    private fun showErrorAndHideLoading(
        controller: AppNavController,
        parameters: List<Parameter?>,
        e: Throwable,
    ) {
        controller.routing.hideLoading()
        CrashlyticUtil.recordThrowable(e)
        controller.routing.showDialog(
            message = e.extractRequestError()?.message,
            clickPrimary = { openPackServiceFlow(controller, parameters) }
        )
    }

    private fun openPackServiceRoute(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openParameterReference(ReferenceType.PACK_SERVICE, parameters)
    }

    private fun openPackServiceFlow(
        controller: AppNavController,
        parameters: List<Parameter?>,
    ) {
        controller.openParameterReference(ReferenceType.PACK_SERVICE, parameters)
    }

    /**
     * Logs the failure and shows the request's error message; the primary button resolves the same
     * deep link again.
     */
    private fun showDeepLinkErrorWithRetry(
        controller: AppNavController,
        params: List<Parameter?>,
        throwable: Throwable,
    ) {
        CrashlyticUtil.recordThrowable(throwable)
        controller.routing.showDialog(
            message = throwable.extractRequestError()?.message,
            clickPrimary = { openDeepLinkRoute(controller, params) }
        )
    }

    /**
     * Serves CATALOGUE_DETAILED_PAGE and DETAILED_PAGE. A missing itemKey becomes an empty string
     * that is still sent to getCatalogueItem. The item opens on its product page with its
     * inaccessibility message, and errors retry as DETAILED_PAGE.
     */
    private fun openCatalogueItemByKey(params: List<Parameter?>) {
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
        controller.routing.productPage(item, item.inaccessibilityMessage)
    }

    /**
     * Offers Google Pay connection for one card, using the dashboard's contracts. A missing
     * parameter becomes an empty string, so the lookup finds nothing instead of throwing.
     */
    private fun handleGooglePayByCard(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""

        subscribeLoading(
            obs = loadDashboardContracts().toObservable(),
            onNext = { list ->
                // The container uuid is the contract id followed by the card id
                val container = list
                    .filterIsInstance<BaseContractContainer<*>>()
                    .findLast { it.uuid == contractId + cardId }
                val card = container?.cards?.findLast { it.cardId == cardId }
                if (card != null && card.isCanGpayEnable && !card.isGpayEnabled) {
                    // Only a card that can enable this payment and does not have it enabled yet is
                    // tokenized; if the card is found but already enabled, the loading just ends.
                    routing.tokenizeCard(card.number, "Google", card)
                }
            },
            onSubscribe = {
                routing.showLoading()
            },
            onComplete = {
                routing.hideLoading()
            },
            onError = {
                routing.genericError(onRetryAction = { openParameterReference(ReferenceType.GOOGLE_PAY_BY_CARD, parameters) })
            }
        )
    }

    private fun onMirPayLoadingFinished() {
        routing.hideLoading()
    }

    /**
     * Stores the loaded list in loyaltyInteractor first, then opens the loyalty list screen.
     */
    private fun onLoyaltyListLoaded(list: LoyaltyList) {
        loyaltyInteractor.setLoyaltyList(list)
        routing.openLoyaltyList()
    }

    private fun onCatalogueLoadingFinished() {
        routing.hideLoading()
    }

    /**
     * With exactly one available document, its code selects a dedicated screen, and unknown codes
     * fall back to the card statement. With zero or several documents, the card statement screen
     * gets the whole response. Example: a single BALANCE_STATEMENT opens the statements list
     * without passing the response.
     */
    private fun onStatementsLoaded(response: AvailableDocumentsResponse) {
        routing.hideLoading()
        if (response.availableDocuments.size == 1) {
            when (response.availableDocuments.first().code) {
                "DEBT_INFO" -> routing.debtInfoCertificate(availableDocumentsResponse = response)
                "BALANCE_STATEMENT" -> routing.openStatementsList()
                "CLOSE_CONTRACT_INFO" -> routing.openCloseContractInfo(response)
                "CONTRACTS_INFO" -> routing.openContractsInfo(response)
                "ACCOUNT_STATEMENT" -> routing.accountStatement(availableDocumentsResponse = response)
                "SUPERRATE_STATEMENT" -> routing.superRateStatement(availableDocumentsResponse = response)
                "NUMB_QUAL_OPERATIONS" -> routing.openQualifiedOperations(response)
                "GOVERNMENT_EMPLOYEE_CERTIFICATE" -> routing.openGovernmentEmployeeCertificate(response)
                else -> routing.cardStatement(response)
            }
        } else {
            routing.cardStatement(response)
        }
    }

    /**
     * Loads the dashboard's contracts and dispatches one loan action for the contract named by "contractId";
     * the last matching container wins.
     */
    private fun handleLoanAction(parameters: List<Parameter>, referenceType: ReferenceType) {
        // The change payment date screen config is read before loading; if it is null,
        // CHANGE_PAY_DATE loads the contracts and then routes nothing.
        val paymentDateConfig = configRepository.getCommonConfig().changePaymentDateScreen
        // Matching here is by contractId alone; any cardId parameter is ignored.
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value ?: ""

        subscribeLoading(
            obs = loadDashboardContracts().toObservable(),
            onNext = { list ->
                val contract = list
                    .filterIsInstance<BaseContractContainer<*>>()
                    .findLast { it.contractId == contractId }
                when (referenceType) {
                    ReferenceType.CHANGE_PAY_DATE -> if (paymentDateConfig != null) {
                        routing.changePaymentDate(contract as LoanContainer, paymentDateConfig)
                    }
                    // SKIP_PAY hands the loan to handleSkipPayment, which starts a separate
                    // request with its own show and hide loading calls.
                    ReferenceType.SKIP_PAY -> handleSkipPayment(contract as LoanContainer)
                    ReferenceType.EASY_PAY -> routing.earlyRepayment(contract as LoanContainer)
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
                routing.genericError(message = message.message)
            }
        )
    }

    /**
     * The list always has an element here because openMirPay filters out empty lists. If every
     * container in it already has mobile pay enabled, settings open for the first one's account.
     * Otherwise the first card that can enable it is tokenized when it has both a number and a
     * model.
     */
    private fun onMirPayContractsLoaded(deposits: List<BaseContractContainer<*>>) {
        if (deposits.all { it.isMpayEnabled }) {
            routing.openMobilePaySettings(deposits.first().accountKey)
        } else {
            val contract = deposits.find { it.isCanMpayEnable }
            if (contract != null) {
                val cardNumber = contract.cardNumber
                val cardDbo2Model = contract.cardDbo2Model
                if (cardNumber != null && cardDbo2Model != null) {
                    routing.tokenizeCard(cardNumber, "MIR", cardDbo2Model)
                    return
                }
            }

            // Reached both when no card can enable mobile pay and when the candidate lacks a
            // number or a model; it opens the store page of a fixed app package.
            routing.openAppInStore("ru.jalnovio.mirpay")
        }
    }

    /**
     * Logs the throwable and shows the request's error message when one can be extracted.
     */
    private fun onCatalogueError(parameters: List<Parameter>, throwable: Throwable) {
        CrashlyticUtil.recordThrowable(throwable)
        routing.genericError(
            message = throwable.extractRequestError()?.message,
            onRetryAction = { openParameterReference(ReferenceType.CATALOGUE_DETAILED_PAGE, parameters) }
        )
    }

    /**
     * Requests the SKIP_PAYMENT service params for the loan's contractId, with null as the third
     * argument. openLoanFromParams, startSkipPaymentFromParams and handleSkipPayment all use it.
     */
    private fun requestSkipPaymentParams(contract: LoanContainer): SingleSource<LoanAgreementServicesParams> =
        contractsRepository.getLoanAgreementServiceParams(LoanAgreementServicesType.SKIP_PAYMENT, contract.contractId, null)

    /**
     * Retry re-dispatches LOYALTY_LIST with an empty list, since that reference needs no
     * parameters.
     */
    private fun onLoyaltyListError(throwable: Throwable) {
        CrashlyticUtil.recordThrowable(throwable)
        routing.genericError(
            message = throwable.extractRequestError()?.message,
            onRetryAction = { openParameterReference(ReferenceType.LOYALTY_LIST, emptyList()) }
        )
    }

    /**
     * Hides the loading itself, records the error and offers a STATEMENTS retry.
     */
    private fun onStatementsError(throwable: Throwable) {
        routing.hideLoading()
        CrashlyticUtil.recordThrowable(throwable)
        routing.genericError(
            message = throwable.extractRequestError()?.message,
            onRetryAction = { openParameterReference(ReferenceType.STATEMENTS, emptyList()) }
        )
    }

    /**
     * Handles MY_CONTRACTS. It subscribes to the whole observeContracts stream, so openMain runs
     * on every emission, not just the first, and loading is hidden only when the stream ends,
     * fails or is disposed. onSubscribe runs on the calling thread because subscribeOn sits
     * upstream of doOnSubscribe.
     */
    private fun refreshDashboard() {
        subscribeLoading(
            obs = contractsRepository.observeContracts(),
            onNext = {
                routing.openMain()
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
     * Loads one contract by contractId, which is empty if missing, casts it to
     * CreditCardContractModel and wraps it in a SpareWalletContainer. The deferral screen gets
     * true only when a CARD_REPAYMENT service info exists and is available, plus the account key
     * and the payment due date.
     */
    private fun handleCardRepayment(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""

        subscribeLoadingSingle(
            single = contractsRepository.getContract(contractId),
            onSuccess = { repaymentContract ->
                val contract = SpareWalletContainer(repaymentContract as CreditCardContractModel)
                val serviceInfo = contract.contractDbo2Model.getServiceInfo(ServiceInfoType.CARD_REPAYMENT)
                routing.paymentDeferral(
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
     * Reads the loan stored by findLoanContainer earlier in the same flow. The Ref is set before
     * the params request starts, so it is already filled whenever params arrive. The skip payment
     * config is read at success time.
     */
    private fun onSkipPaymentParamsLoaded(contractRef: Ref.ObjectRef<LoanContainer?>, params: LoanAgreementServicesParams) {
        val contract = contractRef.element
        if (contract != null) {
            openSkipPaymentScreen(this, configRepository.getCommonConfig().skipPaymentScreen, contract, params)
        }
    }

    private fun onSkipPaymentSubscribe(disposable: Disposable) {
        routing.showLoading()
    }

    private fun onSkipPaymentLoadingFinished() {
        routing.hideLoading()
    }

    /**
     * Handles OPEN_CATEGORY. id and name are required, menu falls back to payments, and the fourth
     * argument is passed as an empty string.
     */
    private fun handleMenuItem(parameters: List<Parameter>) {
        val id = parameters.firstOrNull { it?.name == "id" }
        val menu = parameters.firstOrNull { it?.name == "menu" }
        val name = parameters.firstOrNull { it?.name == "name" }

        if (id != null && name != null) {
            routing.openMenuEvent(id.value, menu?.value ?: "payments", name.value, "")
        }
    }

    /**
     * Handles BLOCK_CARD; missing ids become empty strings through orEmpty, so the lookup misses
     * instead of failing.
     */
    private fun openBlockCard(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        subscribeLoadingSingle(
            loadDashboardContracts(),
            { list ->
                // A contract container's uuid is its contract id followed by its card id
                list.filterIsInstance<BaseContractContainer<*>>()
                    .lastOrNull { it.uuid == contractId + cardId }
                    ?.let { routing.blockCard(it) }
            },
            { routing.showLoading() },
            { routing.hideLoading() },
            {
                // A failed request offers a dialog whose action passes BLOCK_CARD with the
                // original parameters back to openParameterReference.
                routing.showDialog {
                    openParameterReference(ReferenceType.BLOCK_CARD, parameters)
                }
            }
        )
    }

    /**
     * Hides the loading before checking the story list, so an empty deepLinkStory simply ends
     * without navigation.
     */
    private fun onDeepLinkStoryLoaded(model: StoriesViewModel) {
        routing.hideLoading()
        if (model.deepLinkStory.isEmpty()) {
            return
        }
        routing.storiesList(model.deepLinkStory)
    }

    private fun onDeepLinkStorySubscribe(disposable: Disposable) {
        routing.showLoading()
    }

    private fun onDeepLinkStoryFinished() {
        routing.hideLoading()
    }

    /**
     * Shows a generic error without a retry action.
     */
    private fun onDeepLinkStoryError(error: String) {
        routing.genericError()
    }

    private fun onContractsRequestFinished() {
        routing.hideLoading()
    }

    /**
     * The dialog's action re-dispatches MY_CONTRACTS, which reloads the dashboard through
     * refreshDashboard.
     */
    private fun onContractsRequestError(error: String) {
        routing.showDialog {
            openParameterReference(ReferenceType.MY_CONTRACTS, emptyList())
        }
    }

    /**
     * Handles PAYMENT_SCHEDULE by showing account details for the last container matching
     * contractId plus cardId. Loading is tied to subscribe and doFinally, so it also ends when
     * nothing matches.
     */
    private fun openAccountByParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        loadDashboardContracts()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { routing.showLoading() }
            .doFinally { routing.hideLoading() }
            .subscribe { list ->
                list.lastOrNull { it.uuid == contractId + cardId }?.let { container ->
                    routing.accountDetails(container.accountKey)
                }
            }
    }

    private fun onAutoPayCardReserveFinished() {
        routing.hideLoading()
    }

    /**
     * Records the error and shows a dialog with the first two arguments null and the extracted
     * message; its action retries AUTO_PAY_CARD_RESERVE.
     */
    private fun onAutoPayCardReserveError(parameters: List<Parameter>, e: Throwable) {
        CrashlyticUtil.recordThrowable(e)
        routing.showDialog(null, null, e.extractRequestError()?.message) {
            openParameterReference(ReferenceType.AUTO_PAY_CARD_RESERVE, parameters)
        }
    }

    /**
     * Same dialog shape as the auto pay error, but retrying REDUCE_PAY. openLoanFromParams sends
     * every failure here, including a failed lookup and a failed params request.
     */
    private fun onReducePayError(parameters: List<Parameter>, e: Throwable) {
        CrashlyticUtil.recordThrowable(e)
        routing.showDialog(null, null, e.extractRequestError()?.message) {
            openParameterReference(ReferenceType.REDUCE_PAY, parameters)
        }
    }

    /**
     * Handles SEND_STATEMENT by opening the matched contract. Its error dialog calls this method
     * directly instead of going back through openParameterReference.
     */
    private fun openContractByParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        subscribeLoadingSingle(
            loadDashboardContracts(),
            { list ->
                list.filterIsInstance<BaseContractContainer<*>>()
                    .lastOrNull { it.uuid == contractId + cardId }
                    ?.let { routing.openContract(it) }
            },
            { routing.showLoading() },
            { routing.hideLoading() },
            {
                routing.showDialog {
                    openContractByParams(parameters)
                }
            }
        )
    }

    /**
     * Requests the EARLY_REPAYMENT service params for the loan. The repayment screen opens only
     * when the loanRepaymentScreen config exists at success time; a missing config ends quietly.
     */
    private fun openEarlyRepayment(container: LoanContainer) {
        subscribeLoading(
            contractsRepository.getLoanAgreementServiceParams(
                LoanAgreementServicesType.EARLY_REPAYMENT,
                container.contractId,
                null
            ),
            { params ->
                configRepository.getCommonConfig().loanRepaymentScreen?.let { routing.loanRepaymentScreen(container, params, it) }
            },
            { routing.showLoading() },
            { routing.hideLoading() },
            { onEarlyRepaymentError(it) }
        )
    }

    /**
     * Used by TOKENIZE_CARD and as its own retry. The subscribe and complete callbacks are empty,
     * so no loading is shown. Each result is widened to Any before it reaches openShowcaseCard
     * together with itemKey.
     */
    private fun openShowcaseItem(parameters: List<Parameter>) {
        val itemKey = parameters.firstOrNull { it?.name == "itemKey" }?.value
        if (itemKey != null) {
            subscribeLoading(
                mobilePaymentsInteractor.loadWalletsByType(itemKey).map { it as Any },
                { showcase -> routing.openShowcaseCard(itemKey, showcase) },
                { },
                { },
                { showShowcaseError(this, parameters, it) }
            )
        }
    }

    /**
     * Handles CALC_DEPOSIT, and DEPOSIT_CALC when it has no parameters. Every query parameter of
     * nativeCalculatorUrl is copied in order into the deposits request, with absent values as
     * empty text. Example: a query with code=A1 and term=12 sends both pairs and opens A1's detail
     * if the response lists it.
     */
    private fun openNativeCalculator(type: ReferenceType, parameters: List<Parameter>) {
        val calculatorUrl = parameters.firstOrNull { it.name == "nativeCalculatorUrl" }?.value.orEmpty()
        val uri = Uri.parse(calculatorUrl)
        val queryParameters = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            queryParameters[name] = uri.getQueryParameter(name).orEmpty()
        }
        // A url without a code leaves it blank, and openDepositDetailByCode then falls back to the
        // deposits list.
        val code = queryParameters.getOrDefault("code", "")
        // onCalculatorError returns early for InaccessibilityException, so that exception gets
        // only the dialog from doOnError and no generic error on top of it.
        subscribeLoading(
            depositRepository.getAvailableDeposits(true, queryParameters)
                .doOnError { e ->
                    (e as? InaccessibilityException)?.let {
                        // Only an InaccessibilityException gets this dialog with its own text; its
                        // action hands the same type and parameters back to openParameterReference.
                        routing.showDialog(null, null, it.messageText, null, null, null, true) {
                            openParameterReference(type, parameters)
                        }
                    }
                },
            { model -> openDepositDetailByCode(code, this, model) },
            { onCalculatorSubscribe(it) },
            { onCalculatorFinished() },
            { onCalculatorError(type, parameters, it) }
        )
    }

    /**
     * Handles CHANGE_PAYMENT_DATE. The screen config is read before loading and passed to
     * openChangePaymentDateForContract, which opens a screen only for a matching loan while the
     * config is present.
     */
    private fun openChangePaymentDate(parameters: List<Parameter>) {
        val changePaymentDateScreen = configRepository.getCommonConfig().changePaymentDateScreen
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        subscribeLoadingSingle(
            loadDashboardContracts(),
            { list -> openChangePaymentDateForContract(contractId, cardId, changePaymentDateScreen, this, list) },
            { showLoadingForChangePaymentDate(this, it) },
            { hideLoadingForChangePaymentDate(this) },
            { showChangePaymentDateError(this, parameters, it.message.orEmpty()) }
        )
    }

    /**
     * Handles PAYMENT_WITH_ATTR by building the query for paymentByParams. Example: serviceId 5,
     * amount 10 and acc 7 give serviceId=5&attributes=[{"key":"acc","value":"7"}] with amount
     * 10.0. With only serviceId and amount, the attributes become []. An amount that does not
     * parse as a number is passed as null.
     */
    private fun openServicePayment(parameters: List<Parameter>) {
        val serviceId = parameters.firstOrNull { it?.name == "serviceId" }?.value
        val builder = StringBuilder("serviceId=$serviceId")
        val amount = parameters.firstOrNull { it?.name == "amount" }?.value?.toDoubleOrNull()
        // With a single parameter, no attributes part is added at all.
        if (parameters.size > 1) {
            // Every parameter except the service id and the amount is passed as an attribute
            builder.append("&attributes=[")
            for (parameter in parameters) {
                if (parameter?.name != "serviceId" && parameter?.name != "amount") {
                    builder.append("{\"key\":\"${parameter?.name}\",\"value\":\"${parameter?.value}\"},")
                }
            }
            // Removes the comma after the last attribute object, so the bracketed list does not
            // end with a trailing comma.
            if (builder.endsWith(",")) {
                builder.deleteCharAt(builder.lastIndex)
            }
            builder.append("]")
        }
        routing.paymentByParams(builder.toString(), amount)
    }

    // A contract's uuid is its contract id followed by its card id
    private fun openChangePaymentDateForContract(
            contractId: String,
            cardId: String,
            screen: ChangePaymentDateScreen?,
            controller: AppNavController,
            list: List<*>
    ) {
        // A non-loan match or a null screen config opens nothing; a miss returns before the cast
        // is reached.
        val container = list.filterIsInstance<BaseContractContainer<*>>()
                .lastOrNull { it.uuid == contractId + cardId } ?: return
        val loanContainer = container as? LoanContainer
        if (loanContainer != null && screen != null) {
            controller.routing.changePaymentDate(loanContainer, screen)
        }
    }

    private fun showDefaultError(controller: AppNavController, e: Throwable) {
        controller.routing.genericError()
    }

    /**
     * Handles TIMELINE by opening the product screen through the member openAccountByUuid, which
     * skips hidden containers.
     */
    private fun openAccountFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        loadDashboardContracts()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> showLoadingForAccount(this, disposable) }
                .doFinally { hideLoadingForAccount(this) }
                .subscribe { list -> openAccountByUuid(contractId, cardId, this, list) }
    }

    /**
     * Generic error whose retry calls openShowcaseItem directly, with nulls removed.
     */
    private fun showShowcaseError(controller: AppNavController, list: List<Parameter?>, e: Throwable) {
        controller.routing.genericError { retryShowcaseItem(controller, list) }
    }

    private fun openRenameReference(controller: AppNavController, list: List<Parameter?>) {
        controller.openParameterReference(ReferenceType.RENAME, list)
    }

    private fun showLoadingForChangePaymentDate(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    /**
     * Opens the deposit detail only for a non-blank code found among the response's productCDRCode
     * values, and hands it a callback that starts activities through ActivityUtils. In every other
     * case the deposits list opens.
     */
    private fun openDepositDetailByCode(productCode: String, controller: AppNavController, model: CalculatorResponseModel) {
        if (productCode.isNotBlank() && model.depositInfo.any { it.productCDRCode == productCode }) {
            controller.routing.depositDetailWithCalc(DepositDetailWithCalcParams(productCode) { context, intent ->
                startActivityFromDeposit(context, intent)
            })
            return
        }
        controller.routing.openDeposits()
    }

    /**
     * Loads the user's total balance settings and opens the settings screen with the result; a
     * failure offers a reload.
     */
    private fun loadTotalBalanceSettings() {
        totalBalanceRepository.loadUserSettings().subscribeLoadingSingle(
                { model -> onTotalBalanceSettingsLoaded(this, model) },
                { disposable -> onTotalBalanceSubscribe(disposable) },
                { onTotalBalanceFinally() },
                { e -> showTotalBalanceError(this, e) })
    }

    private fun showLoadingForAccount(controller: AppNavController, disposable: Disposable) {
        controller.routing.showLoading()
    }

    private fun retryShowcaseItem(controller: AppNavController, list: List<Parameter?>) {
        controller.openShowcaseItem(list.filterNotNull())
    }

    /**
     * Handles OPEN_PRODUCT_CARD by opening the last container whose uuid matches contractId plus
     * cardId.
     */
    private fun openContractDetailsFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        loadDashboardContracts().toObservable().subscribeLoading(
                { list -> openContractDetailsByUuid(contractId, cardId, this, list) },
                { disposable -> showLoadingForContractDetails(this, disposable) },
                { hideLoadingForContractDetails(this) },
                { error -> showContractDetailsError(this, parameters, error?.message.orEmpty()) })
    }

    private fun hideLoadingForChangePaymentDate(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun startActivityFromDeposit(context: Context, intent: Intent) {
        ActivityUtils.startActivitySafely(context, intent)
    }

    private fun onTotalBalanceSettingsLoaded(controller: AppNavController, model: TotalBalanceSettingsResponseModel) {
        controller.routing.totalBalanceSettings(model)
    }

    /**
     * Handles WITHDRAW_CASH. closeScreenAfterAction hides the loading, and a failure retries
     * WITHDRAW_CASH through onWithdrawCashError.
     */
    private fun openSpareWalletFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        loadDashboardContracts().toObservable().subscribeLoading(
                { list -> openSpareWalletByUuid(contractId, cardId, this, list) },
                { disposable -> showLoadingForSpareWallet(this, disposable) },
                { closeScreenAfterAction(this) },
                { error -> onWithdrawCashError(parameters, error?.message.orEmpty()) })
    }

    private fun openContractDetailsByUuid(contractId: String, cardId: String, controller: AppNavController, list: List<*>) {
        val container = list.filterIsInstance<BaseContractContainer<*>>()
                .lastOrNull { it.uuid == contractId + cardId }
        container?.let { controller.routing.openContract(it) }
    }

    private fun showChangePaymentDateError(controller: AppNavController, list: List<Parameter?>, error: String) {
        controller.routing.genericError { retryChangePaymentDate(controller, list) }
    }

    private fun showLoadingForDeposit(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun onTotalBalanceSubscribe(it: Disposable) {
        // No loading indicator while the settings load
    }

    private fun hideLoadingForAccount(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    /**
     * A spare wallet in the PRECLOSED state gets a blocking error whose button returns to the main
     * screen. Any other matching container opens normally, and no match does nothing.
     */
    private fun openSpareWalletByUuid(contractId: String, cardId: String, controller: AppNavController, list: List<*>) {
        val container = list.filterIsInstance<BaseContractContainer<*>>()
                .lastOrNull { it.uuid == contractId + cardId } ?: return
        if (container is SpareWalletContainer && container.state == ContractState.PRECLOSED) {
            controller.routing.genericError(
                    title = "\u0414\u0430\u043d\u043d\u044b\u0439 \u0440\u0430\u0437\u0434\u0435\u043b\n\u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d",
                    message = "\u041f\u043e\u0434\u0430\u043d\u043e \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u043d\u0430 \u0437\u0430\u043a\u0440\u044b\u0442\u0438\u0435\n\u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430",
                    btnOkText = "\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043d\u0430 \u0433\u043b\u0430\u0432\u043d\u044b\u0439 \u044d\u043a\u0440\u0430\u043d",
                    imageRes = 2131231518
            ) { returnToMainScreen(controller) }
            return
        }
        controller.routing.openContract(container)
    }

    private fun showLoadingForContractDetails(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun retryChangePaymentDate(controller: AppNavController, list: List<Parameter?>) {
        controller.openParameterReference(ReferenceType.CHANGE_PAYMENT_DATE, list)
    }

    private fun hideLoadingForDeposit(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun onTotalBalanceFinally() {
        // Nothing to hide after the settings load
    }

    /**
     * Casts each element it visits to BaseContractContainer and skips hidden containers, so a
     * hidden match opens nothing.
     */
    private fun openAccountByUuid(contractId: String, cardId: String, controller: AppNavController, list: List<*>) {
        val container = list.lastOrNull {
            val contract = it as BaseContractContainer<*>
            contract.uuid == contractId + cardId && !contract.isHidden
        } as BaseContractContainer<*>?
        if (container != null) {
            controller.routing.openProduct(container.accountKey)
        }
    }

    private fun returnToMainScreen(controller: AppNavController) {
        controller.routing.openMain()
    }

    private fun hideLoadingForContractDetails(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    /**
     * Handles DOCUMENTS by opening the documents list of the matched container through
     * openDocumentsByUuid; failures retry DOCUMENTS.
     */
    private fun openContractFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        loadDashboardContracts().toObservable().subscribeLoading(
                { list -> openDocumentsByUuid(contractId, cardId, this, list) },
                { disposable -> showLoadingOnSubscribe(this, disposable) },
                { hideDocumentsLoading(this) },
                { error -> showDocumentsError(this, parameters.filterNotNull(), error?.message.orEmpty()) })
    }

    /**
     * Generic helper: records the throwable, shows the extracted request message and retries the
     * given type with the same parameters.
     */
    private fun showReferenceError(controller: AppNavController, type: ReferenceType, list: List<Parameter?>, e: Throwable) {
        CrashlyticUtil.recordThrowable(e)
        controller.routing.genericError(message = e.extractRequestError()?.message) {
            controller.openParameterReference(type, list)
        }
    }

    private fun showTotalBalanceError(controller: AppNavController, e: Throwable) {
        // Retry reloads the total balance settings.
        controller.routing.genericError { controller.loadTotalBalanceSettings() }
    }

    private fun closeScreenAfterAction(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun showLoadingForSpareWallet(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun showContractDetailsError(controller: AppNavController, list: List<Parameter?>, error: String) {
        controller.routing.genericError { controller.openDocuments(list.filterNotNull()) }
    }

    private fun onCheckCloseCardSubscribed(disposable: Disposable) {
        routing.showLoading()
    }

    private fun onCheckCloseCardStarted(disposable: Disposable) {
        routing.showLoading()
    }

    private fun onCheckCloseCardFinished() {
        routing.hideLoading()
    }

    // The card to close is the container whose uuid is the contract id followed by the card id.
    private fun onCloseCardChecked(contractId: String, cardId: String, pair: Pair<List<BaseContractContainer<*>>, Any>) {
        pair.first.lastOrNull { it.uuid == contractId + cardId }?.let { routing.closeCard(it) }
    }

    /**
     * Retry re-dispatches CLOSE_CARD, which repeats both the contracts request and the limits
     * request.
     */
    private fun onCheckCloseCardError(list: List<Parameter?>, e: Throwable?) {
        routing.genericError(onRetryAction = { openParameterReference(ReferenceType.CLOSE_CARD, list) })
    }

    private fun onWalletClosed() {
        contractsRepository.refreshContracts(false)
    }

    private fun onCloseWalletStarted() {
        routing.showLoading()
    }

    private fun onCloseWalletFinished() {
        routing.hideLoading()
    }

    /**
     * Retry re-dispatches HIDE_SHOW_PRODUCT, so closeWallet runs again on freshly loaded
     * containers.
     */
    private fun onCloseWalletError(list: List<Parameter?>, e: Throwable?) {
        routing.genericError(onRetryAction = { openParameterReference(ReferenceType.HIDE_SHOW_PRODUCT, list) })
    }

    private fun onCardContractFinished() {
        routing.hideLoading()
    }

    private fun hasValue(optional: Optional<*>): Boolean = optional.value != null

    private fun onChatRoomFinished() {
        routing.hideLoading()
    }

    /**
     * Shows the extracted request message and retries CHAT_ROOM with the same externalId.
     */
    private fun onChatRoomError(list: List<Parameter?>, e: Throwable) {
        routing.genericError(
            message = e.extractRequestError()?.message,
            onRetryAction = { openParameterReference(ReferenceType.CHAT_ROOM, list) }
        )
    }

    private fun hideProgressSilently(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun handleCatalogueError(controller: AppNavController, parameters: List<Parameter?>, e: Throwable) {
        CrashlyticUtil.recordThrowable(e)
        controller.routing.genericError(
            message = e.extractRequestError()?.message,
            onRetryAction = { controller.openParameterReference(ReferenceType.DETAILED_PAGE, parameters) }
        )
    }

    private fun onDashboardLoadingFinished() {
        routing.hideLoading()
    }

    /**
     * Retries MY_CONTRACTS with no parameters, which subscribes refreshDashboard again.
     */
    private fun onDashboardError(e: Throwable) {
        routing.genericError(onRetryAction = { openParameterReference(ReferenceType.MY_CONTRACTS, emptyList()) })
    }

    private fun onCardRepaymentLoadingFinished() {
        routing.hideLoading()
    }

    private fun onCardRepaymentError(parameters: List<Parameter>, e: Throwable) {
        routing.genericError(message = e.extractRequestError()?.message)
    }

    private fun onEarlyRepaymentError(e: Throwable) {
        routing.genericError(message = e.extractRequestError()?.message)
    }

    private fun onCalculatorSubscribe(disposable: Disposable) {
        routing.showLoading()
    }

    private fun onCalculatorFinished() {
        routing.hideLoading()
    }

    private fun onCalculatorError(type: ReferenceType, parameters: List<Parameter>, e: Throwable) {
        if (e is InaccessibilityException) return
        routing.genericError(onRetryAction = { openParameterReference(type, parameters) })
    }

    /**
     * Handles LIMITS. loadDashboardContracts is passed as a Single, so the Single overload
     * applies; failures retry LIMITS through the companion helpers.
     */
    private fun openCardFromParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it.name == "cardId" }?.value.orEmpty()
        subscribeLoading(
            loadDashboardContracts(),
            { list -> list.lastOrNull { it.uuid == contractId + cardId }?.let { routing.cardLimits(it) } },
            { showLimitsLoading(this, it) },
            { hideLimitsLoading(this) },
            { showLimitsError(this, parameters, it.message.orEmpty()) }
        )
    }

    /**
     * Handles CHANGE_PIN: the change pin screen opens for the matching container through
     * openChangePinForContract.
     */
    private fun openContractWithDetails(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""
        subscribeLoading(
            loadDashboardContracts(),
            { list -> openChangePinForContract(contractId, cardId, list) },
            { onChangePinSubscribe(it) },
            { onChangePinComplete() },
            { onChangePinError(parameters, it.message.orEmpty()) }
        )
    }

    /**
     * Handles RENAME by opening the rename screen for the match; errors show a generic error that
     * retries RENAME.
     */
    private fun openContractForCardParams(parameters: List<Parameter?>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value ?: ""
        subscribeLoading(
            loadDashboardContracts(),
            { list -> list.lastOrNull { it.uuid == contractId + cardId }?.let { routing.renameContract(it) } },
            { routing.showLoading() },
            { routing.hideLoading() },
            { routing.genericError { openRenameReference(this, parameters) } }
        )
    }

    /**
     * Handles AUTO_PAY_CARD_RESERVE. The matched container opens the autopayment screen, and
     * errors lead to a dialog with the extracted message.
     */
    private fun loadContractFromParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it.name == "cardId" }?.value.orEmpty()
        subscribeLoading(
            loadDashboardContracts(),
            { list -> list.lastOrNull { it.uuid == contractId + cardId }?.let { routing.autopayment(it) } },
            { routing.showLoading() },
            { onAutoPayCardReserveFinished() },
            { onAutoPayCardReserveError(parameters, it) }
        )
    }

    /**
     * Handles REQUISITES by opening card requisites for the match; its retry re-dispatches
     * REQUISITES.
     */
    private fun loadCardWithRetry(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it.name == "cardId" }?.value.orEmpty()
        subscribeLoading(
            loadDashboardContracts(),
            { list -> list.lastOrNull { it.uuid == contractId + cardId }?.let { routing.openCardRequisites(it) } },
            { routing.showLoading() },
            { routing.hideLoading() },
            { routing.genericError { openParameterReference(ReferenceType.REQUISITES, parameters) } }
        )
    }

    /**
     * Handles EARLY_REPAYMENT. A match that is not a LoanContainer is ignored, and a loan starts
     * openEarlyRepayment, which shows and hides loading for its own request.
     */
    private fun loadCardFromParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it.name == "cardId" }?.value.orEmpty()
        subscribeLoading(
            loadDashboardContracts(),
            { list -> (list.lastOrNull { it.uuid == contractId + cardId } as? LoanContainer)?.let { openEarlyRepayment(it) } },
            { routing.showLoading() },
            { routing.hideLoading() },
            { routing.genericError { openParameterReference(ReferenceType.EARLY_REPAYMENT, parameters) } }
        )
    }

    /**
     * Handles SKIP_PAYMENT. As in openLoanFromParams, findLoanContainer stores the loan in
     * contract before its params are requested, and a failed lookup throws into the error path,
     * which offers a SKIP_PAYMENT retry.
     */
    private fun startSkipPaymentFromParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it.name == "cardId" }?.value.orEmpty()
        val screen = configRepository.getCommonConfig().skipPaymentScreen
        val contract = Ref.ObjectRef<LoanContainer?>()
        subscribeLoading(
            loadDashboardContracts()
                .map { findLoanContainer(contractId, cardId, contract, it) }
                .flatMap { requestSkipPaymentParams(it) },
            { params -> contract.element?.let { openSkipPaymentScreen(this, screen, it, params) } },
            { showSkipPaymentLoading(this, it) },
            { hideSkipPaymentLoading(this) },
            { showSkipPaymentError(this, parameters, it) }
        )
    }

    /**
     * Called by handleLoanAction once the loan is known, so only the params request runs.
     * Single.wrap adapts the SingleSource, and failures show a generic error without retry.
     */
    private fun handleSkipPayment(contract: LoanContainer) {
        val screen = configRepository.getCommonConfig().skipPaymentScreen
        subscribeLoading(
            Single.wrap(requestSkipPaymentParams(contract)),
            { params -> openSkipPaymentScreen(this, screen, contract, params) },
            { showSkipPaymentLoading(this, it) },
            { hideSkipPaymentLoading(this) },
            { showSkipPaymentFailure(this, it) }
        )
    }

    /**
     * Only the cash and card offer actions and TOP_UP_CASH_NEW_AGREEMENT are supported; each opens
     * the url parameter joined with a slash to configRepository.getConfigId(). Every other
     * ActionCode shows the unsupported action message. Items that are not Parameter instances are
     * discarded first.
     */
    override fun openAction(type: ActionCode, parameters: List<Any>) {
        val parameters = parameters.filterIsInstance<Parameter?>()
        when (type) {
            ActionCode.CASH,
            ActionCode.CASH_NOT_PREAPPROVED,
            ActionCode.CARD_PREAPPROVED,
            ActionCode.CARD_NOT_PREAPPROVED -> {
                val url = configRepository.getConfigId() + "/" + parameters.find { it?.name == "url" }?.value
                routing.openUrl(url)
            }
            ActionCode.TOP_UP_CASH_NEW_AGREEMENT -> {
                val url = configRepository.getConfigId() + "/" + parameters.find { it?.name == "url" }?.value
                routing.openUrl(url)
            }
            else -> routing.showUnsupportedAction()
        }
    }

    /**
     * Entry point from NavController. Items that are not Parameter are discarded here and nulls
     * later in openParameterReference, so callers may pass mixed lists.
     */
    override fun openReference(type: ReferenceType, parameters: List<Any>) =
            openParameterReference(type, parameters.filterIsInstance<Parameter?>())

    /**
     * Central dispatcher: each ReferenceType maps either to a direct routing call or to one of the
     * handlers above, and the handlers' retries call back into this method with the same type and
     * parameters. Parameter names match exactly unless equals(..., true) is used, and the first
     * parameter with a given name wins.
     */
    private fun openParameterReference(type: ReferenceType, parameters: List<Parameter?>) {
        val parameters = parameters.filterNotNull()
        when (type) {
            // Uses the first parameter's value, whatever its name.
            ReferenceType.CARD_RESERVE_REGISTRATION -> {
                parameters.firstOrNull()?.let {
                    routing.openCardReserveRegistration(it.value)
                }
            }

            ReferenceType.CHAT_HEADS_POP_UP -> routing.chatHeadsPromoDialog()
            ReferenceType.TOKENIZE_CARD -> {
                // The metric event is reported before the showcase request starts.
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLICK_BANNER_MIR_PAY_TOKENIZE_FROM_VDV)
                openShowcaseItem(parameters)
            }
            ReferenceType.TOKENIZE_MIR_PAY -> openMirPay()
            ReferenceType.GOVERNMENTS_LETTERS -> openMailServiceConnection()
            ReferenceType.CULTURE_CARD_FINAL -> {
                val idCardCulture = parameters.find { it.name == "cardId" }?.value
                // A missing cardId passes null as the card id; the status is always OK.
                routing.cultureCardStatus(idCardCulture,  CultureCardStatus.OK)
            }
            ReferenceType.CULTURE_CARD -> routing.openCultureCard()
            ReferenceType.PARCEL_TRACKING -> routing.openParcelTracking()
            ReferenceType.SELECT_SUBSCRIPTION_PROVIDER -> routing.selectSubscriptionProvider()
            ReferenceType.IPS_SETTINGS -> routing.openPage(
                "${configRepository.getConfigBaseUrl()}/webview/settings/ips",
                enableToolbar = false
            )
            ReferenceType.CREDIT_SETTINGS -> openWebReference(type, parameters)
            // DEPOSIT only returns to the home screen through clearRouting.
            ReferenceType.DEPOSIT -> clearRouting()
            ReferenceType.SELF_EMPLOYED_REG -> routing.selfEmployed(EmployedRouteScreen.Registration)
            ReferenceType.SELF_EMPLOYED_MAIN -> routing.selfEmployed(EmployedRouteScreen.Main)
            ReferenceType.CASH_NOT_PRE_APPROVED -> openWebReference(type, parameters)
            ReferenceType.CASH -> openWebReference(type, parameters)
            ReferenceType.TOP_UP_CASH_NEW_AGREEMENT -> openWebReference(type, parameters)
            ReferenceType.CARD_NOT_PRE_APPROVED -> openWebReference(type, parameters)
            ReferenceType.CARD_PRE_APPROVED -> openWebReference(type, parameters)
            ReferenceType.OPEN_CATEGORY -> handleMenuItem(parameters)
            ReferenceType.P2P_CYBERPLAT -> routing.openP2pCyberplat()
            ReferenceType.MAP -> routing.openMap()
            ReferenceType.OPEN_URL -> parameters.find { it.name == "url" }?.let {
                routing.openUrl(it.value)
            }

            ReferenceType.OPEN_PAGE -> {
                val referenceValue = parameters.find { it.name == "referenceValue" }?.value

                // Either spareWallet value opens the spare wallet directly and ignores the url
                // parameters.
                if (referenceValue == "spareWallet" || referenceValue == "spareWalletdouble") {
                    routing.openSpareWallet()
                } else {
                    val url = parameters.find { it.name == "url" }
                    val navigationWebView = parameters.find { it.name == "navigationWebView" }
                    val operation = parameters.find { it.name == "operation" }
                    val title = parameters.find { it.name == "title_for_toolbar" }
                    // The toolbar is shown by default when enableToolbar is absent; any value
                    // other than the exact text true hides it.
                    val showToolbar = parameters.find { it.name == "enableToolbar" }?.value
                        ?: "true"
                    val showToolbarBoolean = showToolbar == "true"

                    val absoluteUrlParamValue = parameters.find { it.name == "absoluteURLString" }
                    // An absolute url takes priority over url and operation and is opened as
                    // given, without the base url or the showToolBar query.
                    if (absoluteUrlParamValue != null) {
                        routing.openPage(absoluteUrlParamValue.value, title?.value,
                            enableToolbar = showToolbarBoolean,
                            needNavigationButtons = navigationWebView?.value.toBoolean())
                        return
                    }

                    if (url != null) {
                        // operation true opens the base url plus url in the operation web view and
                        // ignores the toolbar and navigation flags.
                        if (operation != null && operation.value == "true") {
                            routing.operationWebView("${configRepository.getConfigBaseUrl()}${url.value}", title?.value)
                        } else {
                            val web = configRepository.getConfigBaseUrl()
                            val urlFromWeb = "${web}${url.value}"
                            // toHttpUrlOrNull returns null for text that is not an http or https
                            // url; the builder chain then stays null and the plain concatenation
                            // below is used, without the showToolBar query. Example: base url plus
                            // /a gives .../a?showToolBar=true when enableToolbar is missing.
                            val client = urlFromWeb.toHttpUrlOrNull()
                            val url2 = client?.newBuilder()
                            url2?.addQueryParameter("showToolBar", showToolbarBoolean.toString())

                            val httpUrlLast = url2?.build()?.toUrl()

                            var link: String? = httpUrlLast?.toString()
                            if (link == null) {
                                link = "${configRepository.getConfigBaseUrl()}${url.value}"
                            }

                            routing.openPage(link, enableToolbar = showToolbarBoolean,
                                needNavigationButtons = navigationWebView?.value.toBoolean())
                        }
                    }
                }
            }
            ReferenceType.OPEN_ADD_CHILD -> {
                routing.openAddChild()
            }

            ReferenceType.OPEN_INDIVIDUAL_DESIGN_CARD -> {
                val domainId = configRepository.getConfigValue(RemoteConfigValue.ALTERNATIVE_CARD_DESIGN)
                routing.openIndividualDesignCard(domainId)
            }
            ReferenceType.OPEN_USEFUL_VIDEO -> {
                routing.openUsefulVideo()
            }
            ReferenceType.SVC -> {
                // Only the presence of upgrade matters; its value is never read.
                val upgrade = parameters.find { it.name == "upgrade"}
                if (upgrade != null) {
                    routing.packageUpgrade(isUpgrade = true)
                } else {
                    routing.packageUpgrade(isUpgrade = false)
                }
            }
            ReferenceType.SERVICE -> parameters.find { it.name == "id" }?.let {
                routing.openServiceDetails(it.value)
            }

            ReferenceType.SIMPLE_IDENTIFICATION -> routing.openSimpleIdentification()
            ReferenceType.OPEN_EBS -> routing.openAccount(true)
            ReferenceType.SHOW_TUTORIAL -> {
                // Every TutorialId is flagged as needed again before the tutorial opens, so
                // tutorials already seen are shown again.
                TutorialId.values().forEach { settingsRepository.setTutorialNeeded(it, true) }
                routing.openTutorial(false)
            }
            ReferenceType.LOAN_PHOTO_EDIT -> {
                // The APPLICATIONID name matches ignoring case, and the metric is reported only
                // when the value is non-null.
                parameters.find { it.name.equals("APPLICATIONID", true) }?.let {
                    it.value?.let { value ->
                        YandexMetrica.reportMetricEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_OPEN)
                        routing.openPhotoEdit(value)
                    }
                }
            }
            ReferenceType.DOCUMENTS -> {
                openContractFromParameters(parameters)
            }
            ReferenceType.OPEN_PENSION_TRANSFER -> {
                // skipChoice feeds the first argument of pension and skipTutorial the second; each
                // is true only for the exact lowercase text true.
                val skipChoice = parameters.find { it.name.equals("skipChoice", true) }
                val skipIntro = parameters.find { it.name.equals("skipTutorial", true) }
                val skipIntroBoolean = skipChoice?.value == "true"
                val skipTutorialBoolean = (skipIntro?.value ?: "") == "true"
                // The marketing event is fire-and-forget: onErrorComplete turns a failure into
                // completion, and navigation does not wait for it.
                marketingEventInteractor.sendEventOfSubType(
                    eventType = EventType.PRODUCT,
                    eventSubType = EventSubType.PENSION
                ).onErrorComplete().subscribe()
                routing.pension(skipIntroBoolean, skipTutorialBoolean)
            }
            ReferenceType.REPEAT_PAYMENT -> parameters.find { it.name == "guid" }?.let {
                routing.openRepeatOperation(it.value)
            }
            ReferenceType.INSTALL_GOOGLE_PAY -> {
                routing.openAppInStore("com.google.android.apps.walletnfcrel")
            }
            ReferenceType.PAYMENT_WITH_ATTR -> openServicePayment(parameters)
            ReferenceType.POLL -> {
                handleReferenceStubs(parameters, type)
            }
            ReferenceType.MY_CONTRACTS -> refreshDashboard()
            ReferenceType.MY_SUBSCRIPTIONS -> {
                routing.openSubscriptions()
            }
            ReferenceType.SEND_STATEMENT -> openContractByParams(parameters)
            ReferenceType.GET_DEEPLINK -> openDeepLinkFromParams(parameters)

            ReferenceType.DEPOSIT_CALC -> {
                val parameterList = parameters.toList()
                // Any parameter at all selects the direct calculator model. Only an empty list
                // falls through to openNativeCalculator, which then finds no nativeCalculatorUrl.
                if (parameterList.isNotEmpty()) {
                    val productCDRCode = parameterList.find { it.name == "productCDRCode"}?.value
                    // A missing or unparsable amount or rate becomes 0, while a missing or
                    // unparsable term stays null; for example, amount 100.5 fails toLongOrNull and
                    // becomes 0L.
                    val amount = parameterList.find { it.name == "amount"}?.value?.toLongOrNull() ?: 0L
                    val rate = parameterList.find { it.name == "rate"}?.value?.toDoubleOrNull() ?: 0.0
                    val term = parameterList.find { it.name == "term"}?.value?.toIntOrNull()

                    if (productCDRCode != null) {
                        routing.depositCalculator(
                            DepositCalcModel(
                                productCDRCode,
                                term,
                                amount,
                                rate,
                                0.0
                            )
                        )
                    } else {
                        // Without productCDRCode the other parameters are ignored and navigation
                        // returns home.
                        clearRouting()
                    }
                } else {
                    openNativeCalculator(type, parameters)
                }
            }

            ReferenceType.MULTIBONUS -> routing.openLoyaltyTypeScreen("multibonus")

            ReferenceType.ESIA_CONFIRMATION -> {
                val withSrc = true
                esiaRouting.openApplication(withSrc)
            }

            ReferenceType.LETO_CARD_VIRTUAL -> routing.openLetoCardVirtual()
            ReferenceType.CHAT_ROOM -> {
                openChatRoom(parameters)
            }

            ReferenceType.UNDEFINED -> {
                routing.openHome()
            }
            ReferenceType.ORDER_DEBIT_VIRTUAL_CARD -> {
                routing.openDebitVirtualCardOrder()
            }
            ReferenceType.ORDER_VIRTUAL_CARD -> {
                // Intentionally does nothing.
            }

            ReferenceType.CALL -> {
                routing.bankContacts(false, false)
            }

            ReferenceType.CATALOGUE_DETAILED_PAGE -> {
                openCatalogueItemByKey(parameters)
            }

            ReferenceType.CATALOGUE_GROUP -> {
                openCatalogueGroupPage(parameters)
            }

            ReferenceType.VIEW_DOCUMENTS -> {
                // Each parameter becomes a name-to-value pair, kept in the incoming order.
                val names = parameters.map {list ->
                    list.name to list.value
                }

                routing.documentsViewer(names, EventCategory.VIEW_DOCUMENT.key)
            }

            ReferenceType.CALC_DEPOSIT -> openNativeCalculator(type, parameters)
            ReferenceType.BILL_NOTIFICATIONS -> routing.openBillNotifications()

            ReferenceType.OPEN_STORY -> {
                // Both names match ignoring case, and referenceValue wins over actionValue when
                // both are present.
                val referenceValue = parameters.find { it.name.equals("referenceValue", true) }?.value
                val actionValue = parameters.find { it.name.equals("actionValue", true) }?.value
                val observable = if (referenceValue != null) {
                    storiesInteractor.getStoriesViewModel(groupId = referenceValue)
                } else {
                    // With neither parameter, the whole method returns and nothing is loaded.
                    if (actionValue == null) return
                    storiesInteractor.getStoriesViewModel(deeplinkAction = actionValue)
                }
                // The view model is cast in map, so a value of another type fails into
                // onDeepLinkStoryError.
                observable.map { it as StoriesViewModel }.subscribeLoading(
                    { story -> onDeepLinkStoryLoaded(story) },
                    { disposable -> onDeepLinkStorySubscribe(disposable) },
                    { onDeepLinkStoryFinished() },
                    { error -> onDeepLinkStoryError(error.toString()) }
                )
            }
            ReferenceType.SAVE_ACCOUNT -> routing.openSaveAccount()

            ReferenceType.REPLENISH ->{
                handleCardContract(parameters)
            }

            ReferenceType.CLOSE_CARD -> checkCloseCard(parameters)

            ReferenceType.REQUISITES ->  loadCardWithRetry(parameters)

            ReferenceType.PAYMENT_SCHEDULE -> openAccountByParams(parameters)

            ReferenceType.EARLY_REPAYMENT -> loadCardFromParams(parameters)

            ReferenceType.BLOCK_CARD -> openBlockCard(parameters)

            ReferenceType.LIMITS -> openCardFromParams(parameters)

            ReferenceType.DETAILED_PAGE -> openCatalogueItemByKey(parameters)

            ReferenceType.PAY_BILL -> {
                // A numeric id opens that invoice. A non-numeric id falls back to the invoice list
                // through the caught NumberFormatException; for example, id 12a opens the list.
                val value = parameters.find { it.name == "id" }?.value
                if (value != null) {
                    try {
                        routing.invoice(value.toLong())
                    } catch (e: NumberFormatException) {
                        routing.openInvoices()
                    }
                } else {
                    routing.openInvoices()
                }
            }

            ReferenceType.CATALOGUE -> openCatalogueGroup(parameters)

            ReferenceType.CHANGE_PIN -> openContractWithDetails(parameters)

            ReferenceType.POST_CARD_RESERVE -> routing.openPostCardReserve(false)

            ReferenceType.TIMELINE -> openAccountFromParameters(parameters)

            ReferenceType.OPEN_PRODUCT_CARD -> openContractDetailsFromParameters(parameters)

            ReferenceType.CHANGE_PAY_DATE -> handleLoanAction(parameters, ReferenceType.CHANGE_PAY_DATE)

            ReferenceType.SKIP_PAY -> handleLoanAction(parameters, ReferenceType.SKIP_PAY)

            ReferenceType.EASY_PAY -> handleLoanAction(parameters, ReferenceType.EASY_PAY)

            ReferenceType.CHANGE_PAYMENT_DATE -> openChangePaymentDate(parameters)

            ReferenceType.REDUCE_PAY -> openLoanFromParams(parameters)

            ReferenceType.SKIP_PAYMENT -> startSkipPaymentFromParams(parameters)

            ReferenceType.SHOPPER -> openCard(parameters)

            ReferenceType.HIDE_SHOW_BALANCE -> {
                toggleBalanceVisibility(parameters)
            }
            ReferenceType.HIDE_SHOW_PRODUCT -> {
                closeWallet(parameters)
            }

            ReferenceType.CONTRACT_DETAIL -> {
                // Both contractId and type are required; a missing cardId becomes an empty card
                // part in the AccountKey.
                val contractId = parameters.find { it.name == "contractId" }?.value
                val walletId = parameters.find { it.name == "cardId" }?.value
                val type = parameters.find { it.name == "type" }?.value
                if (contractId != null && type != null) {
                    routing.openProduct(
                        AccountKey(
                            contractId = contractId,
                            cardId = walletId ?: "",
                            type = type
                        )
                    )
                }
            }

            ReferenceType.PARTNERS -> {
                val uid = parameters.find { it.name == "uid" }?.value
                if (uid != null) routing.openOfferDetail(uid) else routing.openOffers()
            }
            ReferenceType.HONOR_CUSTOMER -> openHonorPackage(parameters)

            ReferenceType.LOYALTY_LIST -> loadLoyaltyList()

            ReferenceType.OPERATIONS -> {
                // All four names match ignoring case, and serviceId takes priority, skipping the
                // menu handling entirely.
                val menu = parameters.find { it.name.equals("menu", true) }
                val id = parameters.find { it.name.equals("id", true) }
                val displayName = parameters.find { it.name.equals("displayName", true) }
                val service = parameters.find { it.name.equals("serviceId", true) }
                if (service != null) {
                    routing.openServiceDetails(service.value)
                    return
                }

                // Without menu nothing opens; displayName defaults to empty text.
                if (menu != null) {
                    routing.openMenuEvent(
                        id?.value.toString(),
                        menu.value,
                        displayName?.value ?: "",
                        ""
                    )
                }
            }

            ReferenceType.FUNDRAISE -> {
                // Поиск в параметрах
                val id = parameters.find { it.name == "id" }?.value
                if (id != null) {
                    openFundraise(id)
                }
            }
            
            ReferenceType.OPEN_FUNDRAISE -> {
                val launchTypeId = parameters.find { it.name.equals("launchTypeId", true) }
                    ?.value?.toIntOrNull() ?: 0
                routing.openFundraises()
            }
            
            // Passes a mutable copy of the non-null parameters.
            ReferenceType.AUTHIB -> routing.openAuthIb(parameters.toMutableList())

            ReferenceType.PACK_SERVICE -> openUnderControl(parameters)

            ReferenceType.AUTO_PAY_CARD_RESERVE -> loadContractFromParams(parameters)

            ReferenceType.GOOGLE_PAY_BY_CARD -> handleGooglePayByCard(parameters)

            ReferenceType.CHANGE_AUTH_PASSWORD -> routing.openPasswordChange()

            ReferenceType.CHANGE_AUTH_PIN -> routing.openPinChange()

            ReferenceType.SETTINGS -> {
                // Unlike most lookups in this method, part matches case-sensitively, and a missing
                // part passes null.
                val part = parameters.find { it.name.equals("part", false) }
                routing.openSettings(part?.value)
            }

            ReferenceType.MORE -> routing.openMore()

            ReferenceType.STATEMENTS -> loadAvailableDocuments()

            ReferenceType.SECURITY_SETTINGS -> routing.openSecurity()

            ReferenceType.USER_PUSH_SUBSCRIPTION -> routing.openNotificationSettings()

            ReferenceType.USER_PERSONAL_DESIGN -> {
                // Both the name selectCategory and the value welcomeMessage are compared ignoring
                // case.
                val selectCategory = parameters.find {
                    it.name.equals("selectCategory", true) &&
                    it.value.equals("welcomeMessage", true)
                }
                val type = if (selectCategory == null) {
                    IntroScreenType.INTRO_LIST
                } else {
                    IntroScreenType.CHANGE_INTRO_WELCOME
                }
                routing.intro(type)
            }

            ReferenceType.WITHDRAW_CASH -> openSpareWalletFromParameters(parameters)

            ReferenceType.PASSWORD_SETTINGS -> routing.openPasswordChange()

            ReferenceType.CODE_WORD_SETTINGS -> routing.openCodeWordSettings()

            ReferenceType.PUSH_SETTINGS -> routing.openNotificationSettings()

            ReferenceType.LOGIN_SETTINGS -> routing.openLoginSettings()

            ReferenceType.SPARE_WALLET -> routing.openSpareWallet()

            ReferenceType.SMS_NOTIFICATIONS -> openCardContract(parameters)

            ReferenceType.RENAME -> openContractForCardParams(parameters)

            ReferenceType.OPEN_DOCUMENT -> openDocuments(parameters)

            ReferenceType.TOTAL_BALANCE_SETTINGS -> loadTotalBalanceSettings()

            ReferenceType.CLIENT_DATA_UPDATE -> {
                val notificationId = parameters.find { it.name == "notificationId" }?.value
                val path = parameters.find { it.name == "url" }?.value
                // A url parameter is appended to the base url as is; without it, a default path
                // carrying notificationId is used.
                val link = configRepository.getConfigBaseUrl() +
                    (path ?: "/webview/createSR?notificationId=$notificationId")
                routing.openPage(link)
            }

            ReferenceType.PAY_AND_TRANSFER -> routing.payments()

            ReferenceType.CHATS -> routing.openChatList()

            ReferenceType.TEMPLATES -> routing.openTemplates()

            ReferenceType.HIDE_AND_ARCHIVED -> routing.openMain()

            ReferenceType.TAX_INFO -> routing.selfEmployed(EmployedRouteScreen.Tax)

            ReferenceType.SVOE_DELO -> routing.selfEmployed(EmployedRouteScreen.Registration)

            ReferenceType.ADDITIONAL_CARD_ORDER -> {
                // The click is logged after the order screen has been requested.
                routing.openAdditionalCardOrder(null)
                logAdditionalCardClick()
            }

            ReferenceType.LETTER -> {
                // letterId matches ignoring case; without it nothing opens.
                parameters.find { it.name.equals("letterId", true) }?.value?.let { value ->
                    routing.openEzpScreen(EzpScreenFactory.createDetailSheet(value))
                }
            }

            ReferenceType.DASHBOARD -> routing.openMain()

            ReferenceType.OFFERS -> routing.openOffers()

            ReferenceType.PROFILE -> routing.openProfile()

            ReferenceType.CREATE_TEMPLATE -> routing.openCreateTemplate()

            else -> {
                // Unhandled types first return to home, then show the unsupported action message
                // on top of it.
                routing.openHome()
                routing.showUnsupportedAction()
            }
        }
    }

    /**
     * Each constant passes itself to its own AtomicEvent when the enum is initialised, and
     * getInstance returns that same field, so every caller shares one instance per constant.
     */
    enum class Event {
        /*
            Атомарное событие может прочитать только один обсервер. Можно создавать такие события синглтонами.

            Синглтоны — это константы перечисления, где конкретный атомарный экземпляр хранится в поле 'event'
            Это нужно для того, чтобы из любого места приложения был доступ к конкретному инстансу
        */

        OnSuccessCreateGoogleProfile;

        val event = AtomicEvent<Event>(this)

        fun getInstance() = event
    }

    /**
     * The static helpers take the controller explicitly and use its private routing, which the
     * companion object may access.
     */
    companion object {
        /**
         * Pattern isValidDate uses for every loan date check: a four-digit year, two-digit month
         * and two-digit day separated by hyphens.
         */
        private val DATE_FORMAT = "yyyy-MM-dd"

        private fun showLimitsLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideLimitsLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        /**
         * Generic error whose retry re-dispatches LIMITS through retryLimits.
         */
        private fun showLimitsError(controller: AppNavController, parameters: List<Parameter>, message: String) {
            controller.routing.genericError(onRetryAction = { retryLimits(controller, parameters) })
        }

        private fun retryLimits(controller: AppNavController, parameters: List<Parameter>) {
            controller.openParameterReference(ReferenceType.LIMITS, parameters)
        }

        private fun hideLoanLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        /**
         * Opens the contract screen only when the last matching container is a LoanContainer;
         * non-loans and misses do nothing.
         */
        private fun openLoanByUuid(
            contractId: String,
            cardId: String,
            controller: AppNavController,
            contracts: List<BaseContractContainer<*>>
        ) {
            val container = contracts.lastOrNull { it.uuid == contractId + cardId }
            if (container != null) {
                val loan = container as? LoanContainer
                if (loan != null) {
                    controller.routing.openContract(loan)
                }
            }
        }

        private fun showAccountLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideAccountLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        /**
         * Companion variant over typed containers: unlike the member version, it does not skip
         * hidden containers, and it opens account details instead of the product screen.
         */
        private fun openAccountByUuid(
            contractId: String,
            cardId: String,
            controller: AppNavController,
            contracts: List<BaseContractContainer<*>>
        ) {
            val container = contracts.lastOrNull { it.uuid == contractId + cardId }
            if (container != null) {
                controller.routing.accountDetails(container.accountKey)
            }
        }

        /**
         * Pairs whatever value the Optional holds, possibly null, with the pack service model, so
         * routeAfterPackCheck can receive a non-empty Optional whose loan is null.
         */
        private fun <T> pairWithUnderControlPack(optional: Optional<T>, model: UnderControlPackServiceModel) =
            Optional(Pair(optional.value, model))

        /**
         * Used by onErrorReturn in loadUnderControlStatus; the throwable is discarded.
         */
        private fun <T> emptyOptionalOnError(e: Throwable): Optional<T> = Optional(null)

        private fun <T> missingServicesParams(): Optional<T> = Optional(null)

        private fun <T> missingUnderControlPack(): Optional<T> = Optional(null)

        private fun hideServicesLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun showSkipPaymentError(controller: AppNavController, parameters: List<Parameter>, e: Throwable) {
            CrashlyticUtil.recordThrowable(e)
            controller.routing.genericError(
                message = e.extractRequestError()?.message,
                onRetryAction = { retrySkipPayment(controller, parameters) }
            )
        }

        private fun retrySkipPayment(controller: AppNavController, parameters: List<Parameter>) {
            controller.openParameterReference(ReferenceType.SKIP_PAYMENT, parameters)
        }

        /**
         * Valid params open the skip payment screen only when a config is present. Invalid params
         * without errorCode show a generic error. With an errorCode they need both a config and
         * its errorScreenTitleMb, and the description prefers clientMessage, then the config
         * description, then empty text. Example: errorCode set, clientMessage null and config
         * description D give a failed result screen showing D.
         */
        private fun openSkipPaymentScreen(
            controller: AppNavController,
            screen: SkipPaymentScreen?,
            container: LoanContainer,
            params: LoanAgreementServicesParams
        ) {
            if (controller.isValidLoanAgreement(params)) {
                if (screen != null) {
                    controller.routing.skipPayment(container, params, screen)
                }
            } else {
                when (params.errorCode.isNullOrEmpty()) {
                    true -> controller.routing.genericError()
                    false -> if (screen != null) {
                        val title = screen.errorScreenTitleMb
                        if (title != null) {
                            val description = params.clientMessage
                                ?: screen.errorScreenDescriptionMb
                                ?: ""
                            controller.routing.operationResult(false, title, description)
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
            controller.routing.genericError()
        }

        // Contract uuid is the contract id followed by the card id
        private fun openDocumentsByUuid(
            contractId: String,
            cardId: String,
            controller: AppNavController,
            contracts: List<*>
        ) {
            val container = contracts
                .filterIsInstance<BaseContractContainer<*>>()
                .lastOrNull { it.uuid == contractId + cardId }
            if (container != null) {
                controller.routing.documentsList(container, DocsListType.DEFAULT)
            }
        }

        private fun showDocumentsLoading(controller: AppNavController, disposable: Disposable) {
            controller.routing.showLoading()
        }

        private fun hideDocumentsLoading(controller: AppNavController) {
            controller.routing.hideLoading()
        }

        private fun showDocumentsError(controller: AppNavController, parameters: List<Parameter>, message: String) {
            controller.routing.genericError(onRetryAction = { retryDocuments(controller, parameters) })
        }

        private fun retryDocuments(controller: AppNavController, parameters: List<Parameter>) {
            controller.openParameterReference(ReferenceType.DOCUMENTS, parameters)
        }

        /**
         * Exact, case-sensitive comparison with mir; other payment systems and null values are
         * excluded.
         */
        private fun filterMirCards(contracts: List<BaseContractContainer<*>>): List<BaseContractContainer<*>> =
            contracts.filter { it.cardPaymentSystem == "mir" }

        /**
         * A null fundraises list ends the lookup; otherwise the first fundraise with the id opens
         * its details.
         */
        private fun openFundraiseById(fundraiseId: String, controller: AppNavController, model: Dbo2DashboardModel) {
            val fundraises = model.fundraises ?: return
            val fundraise = fundraises.firstOrNull { it.id == fundraiseId }
            if (fundraise != null) {
                controller.routing.fundraiseDetails(fundraise)
            }
        }

        private fun showFundraiseLoading(controller: AppNavController, disposable: Disposable) {
            // The cancel listener disposes the contracts subscription, so later emissions no
            // longer search for the fundraise.
            controller.routing.showLoading(cancelListener = { disposeFundraise(disposable) })
        }

        private fun disposeFundraise(disposable: Disposable) {
            disposable.dispose()
        }

        private fun openCatalogueResponse(
            controller: AppNavController,
            parameters: List<Parameter>,
            response: CatalogueResponse
        ) {
            // An empty groups list shows a generic error that retries CATALOGUE_GROUP. Otherwise
            // the first group opens with the second one, or with null when only one exists.
            val group = response.groups.getOrNull(0)
            if (group == null) {
                controller.routing.genericError(onRetryAction = { retryCatalogueGroup(controller, parameters) })
                return
            }
            val secondGroup = response.groups.getOrNull(1)
            controller.routing.showCaseDetail(group, secondGroup)
        }

        private fun retryCatalogueGroup(controller: AppNavController, parameters: List<Parameter>) {
            controller.openParameterReference(ReferenceType.CATALOGUE_GROUP, parameters)
        }
    }
}
