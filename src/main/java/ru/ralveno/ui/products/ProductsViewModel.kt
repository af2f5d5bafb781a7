/*
 * Drives the products dashboard: it pulls contracts, applications, balances, templates, stories,
 * insurance, loyalty and wallet data from the injected repositories and publishes them through
 * separate LiveData streams. Dashboard snapshots (SuccessDashboard) are built on the computation
 * scheduler from the filtered contracts, loan options, insurance cards, referral banners and
 * balance visibility, then set on the main thread. Construction wires repository subjects, the
 * PopupQueue and the refresh subject, and consumes any pending deep link, header reference or
 * config-driven page once. PopupQueue emissions are routed by PopupType to the matching LiveData.
 * Loading steps report to finishDashboardStage so timing messages can be logged once
 * startDashboardTiming has armed them.
 */
package ru.ralveno.ui.products

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.Observable
import ru.ralveno.data.models.stories.StoriesViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import ru.ralveno.applogger.appInfoLogger.AppInfoLogger
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.DashboardMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.model.Banner
import ru.ralveno.data.model.BannerDashboardResponse
import ru.ralveno.data.model.DashboardBannerContainer
import ru.ralveno.data.model.InsuranceCardContainer
import ru.ralveno.data.model.NonTokenizeContainer
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.config.CardBanner
import ru.ralveno.data.models.config.DashboardBanners
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.config.TopHorizontalBannerType
import ru.ralveno.data.models.config.WalletSetting
import ru.ralveno.data.models.containers.ArchiveContainer
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardBannersContainer
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.data.models.containers.HeaderContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.IndividualCardDesignStatusContainer
import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.data.models.containers.PromoProductContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.deposit.HideDepositApplicationPost
import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.non_tokenize.AvailableAgreement
import ru.ralveno.data.models.non_tokenize.CurrentAvailableAgreementForCards
import ru.ralveno.data.models.non_tokenize.NonTokenizedCard
import ru.ralveno.data.models.non_tokenize.NonTokenizedCards
import ru.ralveno.data.models.non_tokenize.WalletForPopUpTitle
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.pos_credit_app.PosCreditApplicationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonActionType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonParams
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.tickets.TicketModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketsOrder
import ru.ralveno.data.models.Optional
import ru.ralveno.example.personal_services.domain.PersonalServicesInteractor
import ru.ralveno.repository.LoyaltyRepository
import org.koin.core.component.inject
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.ExternalQrCodeRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.NonTokenizeRepository
import ru.ralveno.data.repositories.NotificationsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.RateRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.data.repository.CardInsuranceRepository
import ru.ralveno.domain.interactor.HeaderNotificationInteractor
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.example.balance_visibility.data.model.BalanceHiddenStateMap
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products.R
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.products.popup.PopupQueue
import ru.ralveno.ui.products.popup.PopupType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.concurrent.PochtaCountDownLatch
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.extractRequestError

import unnamed.DashboardRepository

/**
 * Every collaborator is passed in by the constructor, except the two resolved through Koin below.
 * isFromLogin is read only once, during init, to decide whether a PUSH popup slot is queued empty.
 * configRepository and routing are internal rather than private, so other code in the module can
 * reach them.
 */
class ProductsViewModel(
    private val contractsRepository: ContractsRepository,
    private val applicationRepository: ApplicationRepository,
    internal val configRepository: ConfigRepository,
    private val templatesRepository: TemplatesRepository,
    private val macroTemplatesRepository: MacroTemplatesRepository,
    private val storiesInteractor: StoriesInteractor,
    private val userRepository: UserRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val rateRepository: RateRepository,
    private val investmentsRepository: InvestmentsRepository,
    private val pushInteractor: PushInteractor,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: SettingsRepository,
    private val paymentsRepository: PaymentsRepository,
    private val paymentsInteractor: PaymentsInteractor,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val deepLinkRepository: DeepLinkRepository,
    private val externalQrCodeRepository: ExternalQrCodeRepository,
    private val ticketsRepository: TicketsRepository,
    private val appLogger: IAppLogger,
    private val popupQueue: PopupQueue,
    internal val routing: Routing,
    private val showCaseInteractor: ShowCaseInteractor,
    private val insuranceRepository: CardInsuranceRepository,
    private val dashboardRepository: DashboardRepository,
    private val navController: NavController,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val nonTokenizeRepository: NonTokenizeRepository,
    private val appInfoLogger: AppInfoLogger,
    private val headerNotificationInteractor: HeaderNotificationInteractor,
    private val isFromLogin: Boolean
) : BaseViewModel(), KoinComponent {

    // These wallet identifiers are compared with AvailableAgreement.wallet in
    // filterNonTokenizedCardsLists and with the walletType string in walletCard. SUM_PAY is
    // matched as a prefix, the others by equality.
    companion object {
        private const val MIR_PAY_WALLET = "mirPay"
        private const val SAMSUNG_WALLET = "samsungWallet"
        private const val SAMSUNG_PAY = "samsungPay"
        private const val SUM_PAY = "sumPay"
    }

    // Koin's inject() is lazy, so these two are looked up on first use rather than at
    // construction.
    private val personalServicesInteractor: PersonalServicesInteractor by inject()
    private val loyaltyRepository: LoyaltyRepository by inject()

    // Holds the macro templates observer so loadMacroTemplates subscribes only when there is none
    // or the previous one is disposed.
    private var templatesDisposable: Disposable? = null
    // Guards subscribeTotalBalance so a second toggle cannot start while the previous
    // read-and-write is still running.
    private var totalBalanceDisposable: Disposable? = null
    // Holds the running balance rotation so stopBalanceRotation can cancel it before
    // loadTotalBalance starts the next one.
    private var balanceRotationDisposable: Disposable? = null

    // Both flags are armed by startDashboardTiming. Each one is cleared after its own log message
    // goes out, so each message is sent at most once per arming.
    private var isDashboardTimingActive: Boolean = false
    private var isDashboardFinishPending: Boolean = false
    // Uses the same clock as DateUtils.now(), so subtracting it from a later now() gives the
    // elapsed time.
    private var dashboardStartTime: Long = 0L
    // Counts calls to finishDashboardStage only.
    private var dashboardEndCounter: Int = 0
    // Counts finishDashboardStage calls plus every completion of loadInvoices.
    private var dashboardFinishCounter: Int = 0
    // Set and cleared only by loadLoyalty, to keep a second loyalty request from starting while
    // one is in flight.
    private var isPersonalServicesLoading: Boolean = false

    // Released after both the dashboard and the applications have been loaded
    private val countDownLatch = PochtaCountDownLatch(2) { updateNoProductsBanner() }

    // LiveDatas
    private val viewData = MutableLiveData<ProductsViewState>()
    // Receives contract-based dashboard snapshots, the LoadingProducts state, load errors, ticket
    // openings and the insurance info browser state.
    private val ticketData = MutableLiveData<ProductsViewState>()
    // Receives dashboard snapshots rebuilt from application updates and from loadApplications.
    private val dashboardData = MutableLiveData<SuccessDashboard>()
    private val tokenizeData = MutableLiveData<ProductsViewState>()
    private val storiesLoadingData = MutableLiveData<ProductsViewState>()
    private val storiesCardsData = MutableLiveData<ProductsViewState>()
    private val templatesData = MutableLiveData<ProductsViewState>()
    // Set directly from two sources: IMPORTANT popups from the queue and unread chat counts from
    // observeChat.
    private val chatData = MediatorLiveData<ProductsViewState>()
    private val deepLinkData = MutableLiveData<ProductsViewState>()
    // Collects inaccessibility messages from every response type that carries one. A later message
    // replaces an earlier one that has not been observed yet.
    private val inaccessibilityMessageData = MutableLiveData<String>()
    // Each onNext rebuilds the dashboard from current repository state, as wired in
    // observeRefreshSubject.
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    private val secondaryData = MutableLiveData<ProductsViewState>()
    private val dialogData = MutableLiveData<ProductsViewState>()
    private val totalBalanceData = MutableLiveData<ProductsViewState>()
    // A null value means there is no prize draw to show. openPrizeDraw reads the url from the
    // current value.
    private val prizeDrawData = MutableLiveData<PrizeDrawData?>()

    // Filled in loadMobilePayStatuses when it is forced, and read by filterNonTokenizedCardsLists
    // to match agreement cards by id. Only addAll is applied to it here.
    private var cards: MutableList<CardDbo2Model> = mutableListOf()
    // Posted from loadSelfEmployed; on failure it still gets a TECH_FAILED status.
    private val selfEmployedStatusData = MutableLiveData<SelfEmployedStatus>()

    // Latest referral banner response. prepareContainers appends its banners to every dashboard it
    // builds.
    private val bannerResponseData = MutableLiveData<BannerDashboardResponse>()

    // Kotlin runs property initializers and init blocks top to bottom, so the fields declared
    // below this block are assigned only after initObservers returns.
    init {
        initObservers()
    }

    // Written by loadInsuranceServices on the computation scheduler and read by every dashboard
    // build.
    private var insuranceCards: List<InsuranceCardContainer> = emptyList()
    // Kept apart from the shared subscriptions so observeChat can clear just the chat subscription
    // before resubscribing.
    private val chatDisposables = CompositeDisposable()

    // observeRefreshSubject is subscribed first: a PublishSubject drops values emitted while it
    // has no subscriber, and later steps can lead to emitRefresh.
    private fun initObservers() {
        observeRefreshSubject()

        // Each widget refresh signal becomes a RefreshWidget state. Errors are dropped.
        subscriptions.add(
            userRepository.awaitWidgetRefresh()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { refreshWidget() },
                    {}
                )
        )

        // When the stories subject reports true, stories are reloaded with force. The subject is
        // then pushed back to false so the same state does not trigger another reload.
        subscriptions.add(
            storiesInteractor.getStoriesState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { closed ->
                        if (closed == true) {
                            loadStories(true)
                            with(storiesInteractor) {
                                getStoriesState().onNext(false)
                            }
                        }
                    },
                    { }
                )
        )

        // Same pattern for deposits: a true value forces a dashboard reload and resets the subject
        // to false.
        subscriptions.add(
            contractsRepository.getDepositsSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == true) {
                            loadDashboard(true)
                            contractsRepository.getDepositsSubject().onNext(false)
                        }
                    },
                    {}
                )
        )

        // The queue decides the order of popups, and this block routes each one to its LiveData by
        // type. state may be null when a slot was queued empty. A PUSH popup also tells
        // pushInteractor it was shown.
        subscriptions.add(
            popupQueue.nextPopup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (type, state) ->
                        when (type) {
                            PopupType.IMPORTANT -> chatData.value = state
                            PopupType.PUSH -> {
                                pushInteractor.onPushPopupShown()
                                viewData.value = state
                            }
                            PopupType.TUTORIAL -> viewData.value = state
                            PopupType.STORY -> storiesCardsData.value = state
                            PopupType.TOKENIZE -> tokenizeData.value = state
                        }
                    },
                    {}
                )
        )

        // Every contract update is turned into a full dashboard off the main thread. On the main
        // thread it then refreshes mobile pay statuses without force and queues a TUTORIAL slot:
        // ShowTutorial when isBiometryHintShown() is true, null otherwise.
        subscriptions.add(
            contractsRepository
                .getContractUpdates()
                .observeOn(Schedulers.computation())
                .map { buildSuccessDashboard(it as List<BaseModelContainer<*>>) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ticketData.value = it
                        loadMobilePayStatuses(false)
                        with(settingsRepository) {
                            if (isBiometryHintShown()) {
                                popupQueue.add(PopupType.TUTORIAL, ShowTutorial)
                            } else {
                                popupQueue.add(PopupType.TUTORIAL, null)
                            }
                        }
                    },
                    { }
                )
        )

        // Application changes rebuild the dashboard from the current filtered contracts and go to
        // dashboardData, not ticketData.
        subscriptions.add(
            applicationRepository
                .getApplicationSubject()
                .observeOn(Schedulers.computation())
                .map { buildCurrentDashboard() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dashboardData.value = it },
                    { }
                )
        )

        // Both of these subscribe to repository streams. The one-shot handlers that follow act
        // only on values already pending in their repositories.
        observeTotalBalance()
        observePushSettings()
        // After a login the PUSH slot is not filled here; otherwise it is queued empty.
        if (!isFromLogin) {
            popupQueue.add(PopupType.PUSH, null)
        }
        // handleHeaderReference and handleDeepLink each clear the popup queue when they find
        // something to handle, so a pending navigation is not covered by popups.
        handleHeaderReference()
        handleDeepLink()
        handleReceiverPayment()
        handleServiceWebView()
        handleSubscriptionQr()
        appInfoLogger.logAppInfo()
        checkHeaderNotificationsClick()
    }

    private fun refreshWidget() {
        viewData.value = RefreshWidget
    }

    // Reads the current value of the deep link subject. For TRANSIT links, the segment after
    // "/dl/" is split into a code and an optional value. For a link ending in /dl/abc/123, code is
    // "abc" and value is "123"; for /dl/abc, value is null. If "/dl/" is absent, substringAfter
    // returns the whole link.
    private fun handleDeepLink() {
        val pair = deepLinkRepository.getDeepLinkSubject().value
        val deeplink = pair?.first
        if (deeplink != null) {
            popupQueue.clear()
            if (pair.second == DeepLinkType.TRANSIT) {
                val deeplinkValues = deeplink.substringAfter("/dl/")
                val code = deeplinkValues.substringBefore("/")
                val value = deeplinkValues
                    .substringAfter("/", "")
                    .let { if (it.isNotEmpty()) it else null }
                // A loading state wraps the resolve call. The subject is reset to (null, TRANSIT)
                // on error and on a result with a route type, so the same link is not handled
                // again. A result whose type is null leaves the subject unchanged.
                subscriptions.add(
                    deepLinkRepository
                        .resolveDeepLink(code, value)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { deepLinkData.value = ShowDeepLinkLoading(true) }
                        .doFinally { deepLinkData.value = ShowDeepLinkLoading(false) }
                        .subscribe(
                            {
                                it.type?.let { route ->
                                    deepLinkData.value = HandleRoute(route, it.parameters)
                                    deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
                                }
                            },
                            {
                                deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
                            }
                        )
                )
            } else {
                // DIRECT links, and any type other than TRANSIT, are opened as a URL without
                // resolving, and the subject is cleared with DIRECT.
                deepLinkData.value = OpenUrl(deeplink)
                deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.DIRECT))
            }
        }
    }

    // blockingFirst waits on the calling thread for the first widget state; builds normally call
    // this from the computation scheduler. The value is negated, so the summary flag is true when
    // that first state is false. Per-wallet flags from the contracts repository are then merged
    // in.
    private fun buildBalanceHiddenStateMap(): BalanceHiddenStateMap {
        val balanceSummary = !totalBalanceRepository.observeWidgetsState().blockingFirst()
        val map = BalanceHiddenStateMap(balanceSummary)
        map.putAll(contractsRepository.getWalletsMap())
        return map
    }

    // With fewer than two amounts there is no rotation and nothing is set here. Otherwise a new
    // amount is shown every 3 seconds, the first one after 3 seconds. With three amounts the index
    // runs 0, 1, 2, 0, …, because doAfterNext wraps it back to 0 once it reaches the list size.
    private fun balanceRotation(totalBalance: List<MoneyModel>) {

        if (totalBalance.size < 2) return

        var i = 0

        addToSubscription(
            Observable.interval(3L, TimeUnit.SECONDS)
                .map {
                    totalBalance[i]
                }
                .doAfterNext {
                    i = if (++i >= totalBalance.size) {
                        0
                    } else {
                        i
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyTotalBalanceModel(it)
                }.apply { balanceRotationDisposable = this }
        )
    }

    // Every displayed balance amount goes through this single setter.
    private fun applyTotalBalanceModel(model: MoneyModel) {
        totalBalanceData.value = ShowTotalBalanceData(model)
    }

    // Disposing and nulling the field lets a later balanceRotation install a fresh interval
    // without two rotations running.
    private fun stopBalanceRotation() {
        balanceRotationDisposable?.dispose()
        balanceRotationDisposable = null
    }

    // Reads the current value of the unread subject as a reference and its parameters. When a
    // reference is present, the popups are cleared, the route is published, and the subject is
    // reset to (null, empty) so it is handled only once.
    private fun handleHeaderReference() {
        val pair = notificationsRepository.getUnreadSubject().value as? Pair<ReferenceType?, List<Parameter>>
        val ref = pair?.first
        if (ref != null) {
            popupQueue.clear()
            deepLinkData.value = HandleRoute(ref, pair.second)
            notificationsRepository.getUnreadSubject().onNext(Pair(null, emptyList<Parameter>()))
        }
    }

    // Keeps headerNotification collected for the lifetime of viewModelScope. collectLatest cancels
    // the block for the previous value whenever a new one arrives.
    private fun checkHeaderNotificationsClick() {
        viewModelScope.launch {
            headerNotificationInteractor.headerNotification.collectLatest { }
        }
    }

    /**
     * Rebuilds the dashboard when the balance visibility changes.
     */
    private fun observeTotalBalance() {
        // skip(1) drops the state current at subscription time, so only later visibility changes
        // trigger a rebuild.
        totalBalanceRepository.observeWidgetsState()
            .skip(1)
            .observeOn(Schedulers.computation())
            .map {
                buildCurrentDashboard()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ticketData.value = buildCurrentDashboard()
                },
                {
                }
            ).also(::addToSubscription)
    }

    // Each important message queues an IMPORTANT slot: a dialog when the message has a value, an
    // empty slot otherwise.
    private fun observePushSettings() {
        subscriptions.add(
            pushInteractor.getImportantMessage(true)
                .subscribe(
                    {
                        with(this) {
                            popupQueue.add(PopupType.IMPORTANT, it.value?.let(::ShowImportantChatMessageDialog))
                        }
                    },
                    {}
                )
        )
    }

    // The observer is created only when none is alive, so repeated calls do not stack
    // subscriptions. A null template list is published as an empty one.
    fun loadMacroTemplates(force: Boolean) {
        if (templatesDisposable == null || templatesDisposable?.isDisposed == true) {
            templatesDisposable = macroTemplatesRepository
                .observeMacroTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { templatesData.value = SuccessMacroTemplates(it ?: emptyList()) },
                    {}
                )
            subscriptions.add(templatesDisposable!!)
        }
        // Runs on every call, including when the observer already exists, so repeated calls only
        // trigger new refreshes.
        with(macroTemplatesRepository) {
            refreshMacroTemplates(force)
        }
    }

    // When getConfigSource holds a non-blank receiver reference, the config is loaded and the
    // payment order page is opened with that reference as receiverId.
    private fun handleReceiverPayment() = with(configRepository) {
        val paymentsRef = getConfigSource()
        if (!paymentsRef.isNullOrBlank()) {
            loadConfig()
            val url = "${configRepository.getConfigBaseUrl()}/internal/ips-orders/webview/add?receiverId=$paymentsRef"
            routing.openPage(url)
        }
    }

    // A non-blank value from getConfigEnv resets the config state, then opens the page
    // getTokenByIntent builds for it, passing null and false to openPage.
    private fun handleServiceWebView() = with(configRepository) {
        val serviceUrl = getConfigEnv()
        if (!serviceUrl.isNullOrBlank()) {
            resetConfigState()
            routing.openPage(configRepository.getTokenByIntent(serviceUrl), null, false)
        }
    }

    // A non-blank value from getConfigName clears the config, then opens the subscription page
    // with that value as the qr query parameter.
    private fun handleSubscriptionQr() = with(configRepository) {
        val serviceUrl = getConfigName()
        if (!serviceUrl.isNullOrBlank()) {
            clearConfig()
            val url = "${configRepository.getConfigBaseUrl()}/mobile/internal/services/ips-subscription?qr=$serviceUrl"
            routing.openPage(url, null, false)
        }
    }

    // Fed by finishDashboardStage and by loadInvoices. The finish message is logged only on
    // exactly the ninth increment while a finish is pending. Nothing here resets the counter, so
    // once it has passed 9 this message is not sent again by this instance.
    private fun incrementFinishCounter() {
        dashboardFinishCounter++
        if (isDashboardFinishPending && dashboardFinishCounter == 9) {
            // The parameter is the milliseconds elapsed since startDashboardTiming.
            DashboardMessageBuilder()
                .setTag(OldLoggerModel.Tag.DASHBOARD_FINISH)
                .setDate(DateUtils.now())
                .setUserId(userRepository.getUserName())
                .setParameters(DateUtils.now() - dashboardStartTime)
                .build()
                .let(appLogger::log)

            isDashboardFinishPending = false
        }
    }

    // Fires on exactly the fifth finishDashboardStage call while timing is active. It logs the
    // dashboard loading time and, when a previous login event timestamp exists, the time from that
    // event to now.
    private fun incrementEndCounter() {
        dashboardEndCounter++
        if (isDashboardTimingActive && dashboardEndCounter == 5) {
            // Dashboard loading time
            val dashboardLoadingTime = (DateUtils.now() - dashboardStartTime)

            // Time from login to dashboard
            val loginFinish = DateUtils.now()
            // A value of -1L from getLastEventTimestamp means there is no login event, and the
            // second message is skipped below.
            val loginStart = AppMetricUtils.getLastEventTimestamp()
            val loginDuration = loginFinish - loginStart

            DashboardMessageBuilder()
                .setTag(OldLoggerModel.Tag.DASHBOARD_END)
                .setDate(DateUtils.now())
                .setUserId(userRepository.getUserName())
                .setParameters(dashboardLoadingTime)
                .build()
                .let(appLogger::log)

            if (AppMetricUtils.getLastEventTimestamp() != -1L) {
                DashboardMessageBuilder()
                    .setTag(OldLoggerModel.Tag.LOGIN_DASHBOARD_END)
                    .setDate(DateUtils.now())
                    .setUserId(userRepository.getUserName())
                    .setParameters(loginDuration)
                    .build()
                    .let(appLogger::log)
            }

            isDashboardTimingActive = false
        }
    }

    // Rebuilds from whatever filtered contracts the repository currently holds, without a network
    // request.
    private fun buildCurrentDashboard() = buildSuccessDashboard(contractsRepository.getFilteredContracts() as List<BaseModelContainer<*>>)

    fun getDashboardLiveData(): LiveData<SuccessDashboard> {
        return dashboardData
    }

    // Only asks contractsRepository to refresh contracts with the given force flag. Results arrive
    // through the contract update observer.
    fun setProductsHidden(force: Boolean) = with(contractsRepository) {
        refreshContracts(force)
    }

    // When the input has both a DASHBOARD_BANNERS container and a BANNER_IDENT container, the
    // config banner of type SHOW_SIMPLE_AUTH_TOP_BANNER is added to the banner list of that header
    // container. This changes the container found in the input, not a new object.
    private fun prepareContainers(data: List<BaseModelContainer<*>>): List<BaseModelContainer<*>> {
        val containerBanner = data.find { container -> container.modelType == ContainerType.DASHBOARD_BANNERS }
        val headerBannerContainer = containerBanner as? DashboardBannersContainer
        headerBannerContainer?.let { header ->
            data.find { it.modelType == ContainerType.BANNER_IDENT }?.let {
                val topSimpleAuth = configRepository.getConfig().dashboardBanners.banners.find { banner ->
                    banner.type == TopHorizontalBannerType.SHOW_SIMPLE_AUTH_TOP_BANNER
                }
                if (topSimpleAuth != null) {
                    header.model.banners.add(topSimpleAuth)
                }
            }
        }
        // The result is a new list with the input first and one DashboardBannerContainer per
        // referral banner after it. For example, 5 containers and 2 referral banners give 7 items.
        return mutableListOf<BaseModelContainer<*>>().apply {
            addAll(data)
            if (bannerResponseData.value != null) {
                val referralsBanners = bannerResponseData.value?.banners?.map { banner -> DashboardBannerContainer(banner) }
                referralsBanners?.let {
                    addAll(referralsBanners)
                }
            }
        }
    }

    // The card is unbound to get a TokenModel. Any inaccessibility message is posted, and the
    // payload is exchanged for a payment intent. A non-null intent continues tokenization through
    // dialogData; a null one shows the common error.
    private fun payWithCardId(cardId: String) {
        subscriptions.add(
            mobilePaymentsRepository.unbindCard(cardId)
                .map { it as TokenModel }
                .flatMap { response ->
                    if (!response.inaccessibilityMessage.isNullOrEmpty()) {
                        inaccessibilityMessageData.postValue(response.inaccessibilityMessage)
                    }
                    mobilePaymentsRepository.getMirPayIntent(response.payload)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
                .doFinally { _loadingViewState.value = LoadingViewState.Done }
                .subscribe(
                    {
                        _loadingViewState.value = LoadingViewState.Done
                        if (it != null) {
                            tokenizeContinue(it)
                            return@subscribe
                        }
                        viewData.postValue(ShowErrorDialog(R.string.common_error))
                    },
                    {
                        viewData.postValue(ShowErrorDialog(R.string.common_error))
                        _loadingViewState.value = LoadingViewState.Done
                    }
                )
        )
    }

    // Publishes the intent for the view to launch.
    fun tokenizeContinue(intent: Intent) {
        dialogData.value = TokenizeContinueMir(intent)
    }

    // Shows an error only when isGooglePayAvailable reports false.
    fun checkMirPayOpen() {
        if (!mobilePaymentsRepository.isGooglePayAvailable()) {
            dialogData.value = ShowMirPayOpenError
        }
    }

    // authChecker runs on each emission of the status observable. It shows ShowMirPayInfo when
    // isSamsungPayAvailable is false, the auth dialog while a pay flow is in progress, and
    // otherwise starts payWithCardId for this card. initPay is called right after the subscription
    // is set up, without waiting for it.
    private fun payWithMirPay(p: NonTokenizedCard) {
        val authChecker = {
            _loadingViewState.value = LoadingViewState.Done
            when {
                !mobilePaymentsRepository.isSamsungPayAvailable() -> dialogData.value = ShowMirPayInfo
                mobilePaymentsRepository.isPayInProgress() -> dialogData.value = ShowMirPayAuthDialog
                else -> payWithCardId(p.cardUid)
            }
        }

        subscriptions.add(
            mobilePaymentsRepository
                .getMobilePayStatusObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
                .doFinally { _loadingViewState.value = LoadingViewState.Done }
                .subscribe(
                    { authChecker() },
                    {
                        viewData.postValue(ShowErrorDialog(R.string.common_error))
                        _loadingViewState.value = LoadingViewState.Done
                    }
                )
        )

        mobilePaymentsRepository.initPay()
    }

    // Without a paymentSystem the card is skipped and no loading state is shown. Otherwise the
    // payment token's payload is linked to the wallet, and success shows the tokenize success
    // dialog.
    private fun tokenizeCard(card: NonTokenizedCard) {
        val walletType = card.paymentSystem ?: return
        addToSubscription(
            mobilePaymentsRepository
                .getPaymentToken(card.cardUid, walletType)
                .flatMap {
                    when {
                        !it.inaccessibilityMessage.isNullOrEmpty() ->
                            inaccessibilityMessageData.postValue(it.inaccessibilityMessage ?: "")
                    }
                    mobilePaymentsRepository.linkPayCard(it.payload, walletType)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
                .subscribe(
                    {
                        _loadingViewState.value = LoadingViewState.Done
                        showTokenizeSuccess()
                    },
                    {
                        viewData.postValue(ShowErrorDialog(R.string.common_error))
                        _loadingViewState.value = LoadingViewState.Done
                    }
                )
        )
    }

    // Tokenizes at once only in SPAY_READY. In SPAY_NOT_READY, two specific status codes are
    // passed to clearPayData and startPayFlow without tokenizing; any other code waits for pay
    // events and tokenizes on a SPAY_READY status. Any other state does nothing.
    private fun tokenizeSamsungCard(card: NonTokenizedCard) {
        when (mobilePaymentsRepository.getSamsungPayState()) {
            SamsungPayState.SPAY_NOT_READY -> {
                when (mobilePaymentsRepository.getPayStatusCode()) {
                    -356 -> mobilePaymentsRepository.clearPayData()
                    -357 -> mobilePaymentsRepository.startPayFlow()
                    else -> {
                        addToSubscription(
                            mobilePaymentsRepository
                                .observePayEvents()
                                .subscribe(
                                    { status ->
                                        when ((status as SamsungPayStatus).status) {
                                            SamsungPayState.SPAY_READY -> tokenizeCard(card)
                                            else -> viewData.postValue(ShowErrorDialog(R.string.common_error))
                                        }
                                    },
                                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                                )
                        )
                    }
                }
            }
            SamsungPayState.SPAY_READY -> {
                tokenizeCard(card)
            }
            else -> {}
        }
    }

    // Narrows the available agreements to one wallet and offers its cards that can still be
    // tokenized. messagePayFlag records whether isSamsungPayAvailable is true, and it decides
    // which wallets are removed for each card below.
    private fun filterNonTokenizedCardsLists(nonTokenizedCards: NonTokenizedCards) {
        val availableAgreements: List<AvailableAgreement> = nonTokenizedCards.availableAgreements
        val tempList = mutableListOf<AvailableAgreement>()
        val tokenizableCards = mutableListOf<NonTokenizedCard>()
        var messagePayFlag = false
        var list: List<WalletSetting>? = null

        if (mobilePaymentsRepository.isSamsungPayAvailable()) {
            messagePayFlag = true
        }

        tempList.addAll(availableAgreements)

        // Only with more than one agreement and pay available. removed holds the result of the
        // second removeIf in each branch only. The loop stops at the first card where that removal
        // hit. Example: agreements [mirPay, samsungWallet], flag true, so samsungPay and
        // samsungWallet are removed, removed is true, and [mirPay] remains.
        if (availableAgreements.size > 1 && mobilePaymentsRepository.isPayAvailable()) {
            for (card in cards) {
                val removed = if (!messagePayFlag && card.isCanSpayEnable) {
                    tempList.removeIf { element -> element.wallet == SAMSUNG_WALLET }
                    tempList.removeIf { element -> element.wallet == MIR_PAY_WALLET }
                } else {
                    tempList.removeIf { element -> element.wallet == SAMSUNG_PAY }
                    tempList.removeIf { element -> element.wallet == SAMSUNG_WALLET }
                }
                if (removed) break
            }
        }

        val orderList = nonTokenizedCards.nonTokenizeCardsSettings?.order
        orderList?.let {
            list = it.sortedBy { listItem -> listItem.wallet }
        }

        list?.let {
            tempList.sortedBy { ite -> ite.wallet }.firstOrNull { model ->
                it.any { item -> item.wallet == model.wallet }
            }
        }

        // Only the first remaining agreement is used. One of its cards is tokenizable when it
        // matches a cached card by id, and that card either can enable but has not enabled it, or
        // is not enabled while a pay flow is in progress. The continue keeps a card from being
        // added twice when both conditions hold.
        tempList.firstOrNull()?.cards?.forEach { cardsItem ->
            for (it in cards) {
                if (it.cardId == cardsItem.cardUid) {
                    if (it.isCanMpayEnable && !it.isMpayEnabled) {
                        tokenizableCards.add(cardsItem)
                        continue
                    }
                    if (!it.isMpayEnabled && mobilePaymentsRepository.isPayInProgress()) {
                        tokenizableCards.add(cardsItem)
                    }
                }
            }
        }
        // A first wallet starting with SUM_PAY selects the SUM_PAY title key; everything else,
        // including an empty list, selects MIR_PAY.
        val containsSumPay = tempList.firstOrNull()?.wallet?.startsWith(prefix = SUM_PAY) ?: false

        var titleKey = if (containsSumPay) WalletForPopUpTitle.SUM_PAY.key else WalletForPopUpTitle.MIR_PAY.key

        // An empty list means no agreement survived, so no dialog is built.
        if (tempList.isEmpty()) return

        // The dialog uses the first agreement's texts and wallet. postValue is used because this
        // runs from the computation-scheduler subscriber in loadMobilePayStatuses. Nothing is
        // posted when no card qualified.
        val currentAvailableAgreement = CurrentAvailableAgreementForCards(
            tempList.first().title, titleKey, tempList.first().label, tempList.first().buttonName, tempList.first().wallet
        )
        val nonTokenizeContainers = tokenizableCards.map { NonTokenizeContainer(it) }
        if (nonTokenizeContainers.isNotEmpty()) {
            dialogData.postValue(CurrentAvailableAgreement(currentAvailableAgreement, nonTokenizeContainers))
        }
    }

    // Every path adds exactly one TOKENIZE entry, empty or with a dialog. setPayReady(true) runs
    // before the availability check, so it is set even when an empty slot follows.
    private fun showTokenizePopup(cards: ArrayList<CardDbo2Model>) {
        if (mobilePaymentsRepository.isPayEnabled()) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }
        mobilePaymentsRepository.setPayReady(true)
        if (!mobilePaymentsRepository.isPayAvailable()) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }
        val mobilePayServices = configRepository.getMobilePayServices()
        // The rate repository decides from the configured show ratio and time interval whether the
        // popup may appear now.
        if (!rateRepository.shouldShowRatePopup(mobilePayServices.popupShowRatio, configRepository.getMobilePayServices().popupShowTimeInterval)) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }
        // If any card already has a mobile payment enabled, no offer is made.
        if (cards.any { it.isGpayEnabled || it.isSpayEnabled || it.isMpayEnabled }) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }
        // Each card is checked for Samsung, then MIR, then Google, and the first possible case
        // wins. Example: if card 1 can only enable MIR and card 2 can enable Samsung, card 1's MIR
        // offer is shown, because the loop goes card by card.
        for (card in cards) {
            if (card.isCanSpayEnable && !card.isSpayEnabled) {
                popupQueue.add(PopupType.TOKENIZE, SuccessTokenizeDialog(card.number, "Samsung", card))
                return
            }
            if (card.isCanMpayEnable && !card.isMpayEnabled) {
                popupQueue.add(PopupType.TOKENIZE, SuccessTokenizeDialog(card.number, "MIR", card))
                return
            }
            if (card.isCanGpayEnable && !card.isGpayEnabled) {
                popupQueue.add(PopupType.TOKENIZE, SuccessTokenizeDialog(card.number, "Google", card))
                return
            }
        }
        popupQueue.add(PopupType.TOKENIZE, null)
    }

    // Needs a dashboard model with nonTokenizedCards, and merges in the settings from the feature
    // config. The first check, with no stored time, filters at once. Later checks run only when at
    // least frequency whole hours have passed: TimeUnit truncates, so 5h59m with a frequency of 6
    // does not show. A null frequency blocks every later check.
    private fun checkNonTokenizedCards() {
        val dashboard = contractsRepository.getDashboardModel() ?: return
        val nonTokenizedCards = dashboard.nonTokenizedCards ?: return
        val cardsWithSettings = NonTokenizedCards(
            nonTokenizedCards.commonParameters,
            nonTokenizedCards.availableAgreements,
            configRepository.getFeatureConfig()?.nonTokenizeCardsSettings
        )
        val lastShownTime = nonTokenizeRepository.lastCheckTime
        if (lastShownTime == null) {
            filterNonTokenizedCardsLists(cardsWithSettings)
            return
        }
        val calendar = Calendar.getInstance()
        val frequency = cardsWithSettings.nonTokenizeCardsSettings?.frequency
        val elapsed = calendar.time.time - lastShownTime
        if (frequency != null && TimeUnit.HOURS.convert(elapsed, TimeUnit.MILLISECONDS) >= frequency.toLong()) {
            filterNonTokenizedCardsLists(cardsWithSettings)
        }
    }

    /**
     * @param force if `true`, data will be refreshed from server
     * @param forceInvoices if not `null`, used instead of [force] when loading invoices
     */
    fun loadDashboard(
        force: Boolean,
        forceInvoices: Boolean? = null
    ) {
        // observeLoans(force) drives the main dashboard snapshot. Each emission and the error both
        // count the latch down, so the no-products banner can still be decided on failure. A
        // success also loads invoices, using forceInvoices when given and force otherwise.
        addToSubscription(
            contractsRepository
                .observeLoans(force)
                .observeOn(Schedulers.computation())
                .doAfterTerminate { finishDashboardStage() }
                .map { buildSuccessDashboard(it as List<BaseModelContainer<*>>) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ticketData.value = LoadingProducts }
                .subscribe(
                    {
                        countDownLatch.countDown()
                        ticketData.value = it
                        loadInvoices(forceInvoices ?: force)
                    },
                    {
                        countDownLatch.countDown()
                        ticketData.value = ShowErrorDialog(R.string.common_error)
                    }
                )
        )

        // The cache is cleared right after subscribing, not after the load finishes.
        if (force) {
            contractsRepository.clearCache()
        }
    }

    // Called on the computation scheduler by most callers, because buildBalanceHiddenStateMap
    // blocks on the first widget state. Loan options come from buildLoanOptions, whereas
    // loadApplications uses the freshly fetched ones.
    private fun buildSuccessDashboard(response: List<BaseModelContainer<*>>) = SuccessDashboard(
        prepareContainers(response),
        insuranceCards,
        applicationRepository.buildLoanOptions(configRepository.getLoanApplicationConfig()) as List<BaseContainer>,
        contractsRepository.getContractsMap(),
        contractsRepository.getContractsCache(),
        buildBalanceHiddenStateMap(),
        configRepository.getConfig().personalServices
    )

    // One finished stage counts toward both the end counter and the finish counter.
    private fun finishDashboardStage() {
        incrementEndCounter()
        incrementFinishCounter()
    }

    // Opens the payment screen only when an external QR code is waiting.
    fun showPaymentScreen() {
        if (externalQrCodeRepository.hasQrCode()) {
            viewData.value = ShowPaymentScreen
        }
    }

    // Templates count as a dashboard stage whether they load or fail. Errors publish nothing.
    fun loadTemplates(force: Boolean) {
        addToSubscription(
            templatesRepository.getGroupTemplates(null, force)
                .doFinally { finishDashboardStage() }
                .subscribe(
                    { templatesData.value = SuccessTemplates(it) },
                    {}
                )
        )
    }

    // Builds the same snapshot as buildSuccessDashboard, except that loan options come from this
    // fetch. Success and error both count the latch down, since this is the second of the two
    // loads it waits for.
    fun loadApplications(force: Boolean) {
        subscriptions.add(
            applicationRepository.fetchLoanConfig(force, configRepository.getLoanApplicationConfig())
                .doFinally { finishDashboardStage() }
                .observeOn(Schedulers.computation())
                .map { response ->
                    SuccessDashboard(
                        prepareContainers(contractsRepository.getFilteredContracts() as List<BaseModelContainer<*>>),
                        insuranceCards,
                        response as List<BaseContainer>,
                        contractsRepository.getContractsMap(),
                        contractsRepository.getContractsCache(),
                        buildBalanceHiddenStateMap(),
                        configRepository.getConfig().personalServices
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        countDownLatch.countDown()
                        dashboardData.value = it
                    },
                    {
                        countDownLatch.countDown()
                    }
                )
        )
    }

    // Only saves the loan config through the repository. Results arrive through the application
    // subject observer.
    fun updateApplications(force: Boolean) {
        applicationRepository.saveLoanConfig(force, configRepository.getLoanApplicationConfig())
    }

    // An empty payment menu forces a contract refresh and shows the empty-calendar error;
    // otherwise the calendar is opened. Failures show the extracted request error.
    fun loadPaymentCalendar() {
        subscribeLoadingSingleSource(
            paymentsRepository.getPaymentMenu(),
            { model ->
                model.inaccessibilityMessage?.let { inaccessibilityMessageData.postValue(it) }
                if (model.payments.isEmpty()) {
                    contractsRepository.refreshContracts(true)
                    viewData.postValue(ShowErrorDialog(R.string.payment_calendar_empty_error))
                } else {
                    viewData.postValue(ShowPaymentCalendar(model))
                }
            },
            { e ->
                viewData.postValue(ShowErrorAlertDialog(e.extractRequestError()))
            }
        )
    }

    // Errors are turned into an empty completion, so only the finish counter is affected. The flag
    // is true when count is greater than zero; a null or zero count gives false.
    fun loadInvoices(force: Boolean) {
        subscriptions.add(
            paymentsRepository.loadPayments()
                .doFinally { incrementFinishCounter() }
                .toMaybe()
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { detailed ->
                        val count = detailed.count
                        viewData.value = SuccessInvoices(count != null && count > 0)
                    },
                    {}
                )
        )
    }

    // On each accounts emission, still on the io scheduler, products are refreshed and the old
    // rotation is stopped before the new one starts on the main thread, so only one rotation runs.
    // A null totalBalance becomes empty, which starts no rotation.
    fun loadTotalBalance() {
        subscriptions.add(
            contractsRepository.observeAccounts()
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    refreshIfProducts()
                    stopBalanceRotation()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { finishDashboardStage() }
                .subscribe(
                    { model ->
                        balanceRotation(model.totalBalance ?: emptyList())
                        model.inaccessibilityMessage?.let { inaccessibilityMessageData.postValue(it) }
                    },
                    {}
                )
        )
    }

    // Personal services count as a dashboard stage, and any inaccessibility message is published
    // before the services themselves.
    fun loadPersonalServices() {
        subscriptions.add(
            personalServicesInteractor.loadPersonalServices()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { finishDashboardStage() }
                .subscribe(
                    { services ->
                        services.inaccessibilityMessage?.let { inaccessibilityMessageData.value = it }
                        viewData.value = ShowPersonalServices(services)
                    },
                    {}
                )
        )
    }

    // Errors become an empty completion. insuranceCards holds the connected services of the first
    // insurance service, or is empty when there is none. A rebuilt dashboard is pushed only when
    // at least one insurance card exists; the inaccessibility message is published either way.
    fun loadInsuranceServices() {
        subscriptions.add(
            insuranceRepository.getCardInsurance()
                .toMaybe()
                .onErrorComplete()
                .observeOn(Schedulers.computation())
                .doOnSuccess { response ->
                    val service = response.insuranceServiceList.firstOrNull()
                    insuranceCards = if (service != null) {
                        service.connectedInsuranceServices.map { InsuranceCardContainer(it) }
                    } else {
                        emptyList()
                    }
                }
                .map { insuranceServices ->
                    Pair(insuranceServices, if (insuranceCards.isNotEmpty()) buildCurrentDashboard() else null)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { finishDashboardStage() }
                .subscribe(
                    { pair ->
                        pair.second?.let { ticketData.value = it }
                        pair.first.inaccessibilityMessage?.let { inaccessibilityMessageData.value = it }
                    },
                    {}
                )
        )
    }

    // Each status emission switches to the contracts stream. Every card model gets its available
    // and activated payment status and the install flag, changed in place. Because this subscriber
    // runs on the computation scheduler, LiveData is written here only through postValue.
    fun loadMobilePayStatuses(force: Boolean) {
        subscriptions.add(
            mobilePaymentsRepository.getMobilePayStatusObservable(force)
                .switchMap { contractsRepository.observeContracts() }
                .observeOn(Schedulers.computation())
                .subscribe(
                    { dashboard ->
                        dashboard.contracts?.forEach { contract ->
                            for (card in contract.cards) {
                                val status = configRepository.getMobilePayServices()
                                    .getStatus(contract.productId, card.paymentSystem)
                                val availableStatus = mobilePaymentsRepository.mapPayStatus(status)
                                val activatedStatus = mobilePaymentsRepository.getCardPayStatus(card)
                                card.availableMobilePayment = availableStatus
                                card.activatedMobilePayment = activatedStatus
                                card.setNeedsMirPayInstallation(mobilePaymentsRepository.isPayInProgress())
                            }
                        }
                        // Only a forced run with pay not yet enabled collects all cards, decides
                        // the tokenize popup, caches the cards and checks non-tokenized cards.
                        // Otherwise an empty TOKENIZE slot keeps the queue moving.
                        if (force && !mobilePaymentsRepository.isPayEnabled()) {
                            val list = ArrayList<CardDbo2Model>()
                            for (contract in dashboard.contracts) {
                                contract?.cards?.let { list.addAll(it) }
                            }
                            showTokenizePopup(list)
                            cards.addAll(list)
                            checkNonTokenizedCards()
                        } else {
                            popupQueue.add(PopupType.TOKENIZE, null)
                        }
                        // Rebuilds the dashboard so the new payment flags appear, but only when
                        // contracts exist.
                        refreshIfProducts()
                    },
                    {}
                )
        )
    }

    // Returns false when the feature config, the cross-search config or the android flag is
    // missing.
    fun isCrossSearchEnabled() =
        configRepository.getFeatureConfig()?.crossSearchConfig?.androidEnabled ?: false

    // Promo containers and header containers carry the product in different places; any other
    // container type opens nothing. Null parameter entries are dropped, and a null name or value
    // becomes "".
    fun openPromoProduct(data: BaseContainer) {
        val model = when (data) {
            is PromoProductContainer -> data.model.newProductFromList
            is HeaderContainer -> data.promoProduct
            else -> null
        }
        model?.action?.type?.let { type ->
            val parameters = model.action.parameters?.filterNotNull()?.map {
                Parameter(it.name ?: "", it.value ?: "")
            } ?: emptyList()
            navController.openReference(type, parameters)
        }
    }

    // Emits an Optional wrapping the first contract container with this id, or an empty Optional
    // when none matches.
    fun selectContract(contractId: String) {
        contractsRepository.getContractEvents().onNext(Optional(contractsRepository.getFilteredContracts().filterIsInstance<BaseContractContainer<*>>().firstOrNull { it.contractId == contractId }))
    }

    // Requests the "agreement" entity status and opens the deferred financing dialog with it.
    // Failures show the generic error.
    fun openAgreement(contractId: String) {
        subscribeLoadingSingleSource(
            contractsRepository.getEntityStatus("agreement", contractId, ""),
            {
                routing.openDeferredFinancingDialog(it)
            },
            {
                routing.genericError()
            }
        )
    }

    // The generic error passes a retry that calls this method again.
    fun openTotalBalanceSettings() {
        addToSubscription(
            subscribeLoadingSingleSource(
                totalBalanceRepository.loadUserSettings(),
                {
                    routing.totalBalanceSettings(it)
                },
                {
                    routing.genericError { openTotalBalanceSettings() }
                }
            )
        )
    }

    // Nothing happens when any level of the insurance config is missing. With an infoUrl of X and
    // contractId 42, the browser opens X?contractId=42.
    fun openInsuranceInfo(contractId: String) {
        configRepository.getFeatureConfig()
            ?.cardProductsInsurance
            ?.params
            ?.infoUrl
            ?.let {
                ticketData.postValue(ShowPaymentsBrowser("$it?contractId=$contractId"))
            }
    }

    // LITE and LITE_IDENT clients get the lock screen with the account-opening flag; every other
    // client type gets SuccessQr(null).
    fun openCardScreenByClient() {
        when (userRepository.getClientType()) {
            ClientType.LITE,
            ClientType.LITE_IDENT -> viewData.postValue(SuccessLiteLockScreen(configRepository.getConfig().isEbsOpenAccountEnabled))
            else -> {
                viewData.postValue(SuccessQr(null))
            }
        }
    }

    // Opens the prize draw web view only when the current data has a url.
    fun openPrizeDraw() {
        prizeDrawData.value?.url?.let {
            viewData.value = SuccessOpenWebView(it, R.string.prize_draw_title, false, false)
        }
    }

    // postValue is used because no observeOn is applied. The banners are only stored here and
    // appear in the next dashboard build.
    fun loadReferralBanner() {
        subscriptions.add(
            dashboardRepository.loadDashboard()
                .subscribe(
                    {
                        bannerResponseData.postValue(it)
                    },
                    {

                    }
                )
        )
    }

    // The service counts as enabled only when referralservice.enabled is exactly true. Disabled,
    // absent, failed or empty results all set prizeDrawData to null.
    fun loadReferralService() {
        val enabled = configRepository.getFeatureConfig()
            ?.referralservice
            ?.let { referralservice -> referralservice.enabled == true }
            ?: false
        if (enabled) {
            addToSubscription(
                loyaltyRepository.getLoyaltyCards()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { data ->
                            if (data.isPresent()) {
                                prizeDrawData.value = data.get()
                            } else {
                                prizeDrawData.value = null
                            }
                        },
                        {
                            prizeDrawData.value = null
                        }
                    )
            )
        } else {
            prizeDrawData.value = null
        }
    }

    /**
     * Loads the self-employed status.
     */
    fun loadSelfEmployed() {
        // A failed request still publishes a status: TECH_FAILED with an empty first field.
        addToSubscription(
            showCaseInteractor
                .getSelfEmployed()
                .subscribe(
                    {
                        selfEmployedStatusData.postValue(SelfEmployedStatus(it as SelfEmployedIsSelfEmployedResponse))
                    },
                    {
                        selfEmployedStatusData.postValue(SelfEmployedStatus(SelfEmployedIsSelfEmployedResponse("", SelfEmployedIsSelfEmployedResponse.Statuses.TECH_FAILED)))
                    }
                )
        )
    }

    // A null container does nothing. A non-null one is cast to NonTokenizeContainer before the
    // wallet is handled.
    fun processContainerWallet(data: BaseContractContainer<*>?, wallet: String) {
        data?.let {
            walletCard(it as NonTokenizeContainer, wallet)
        }
    }

    // SAMSUNG_WALLET and SAMSUNG_PAY go through the Samsung readiness check. Every other non-null
    // wallet string, including sumPay variants, goes through payWithMirPay.
    private fun walletCard(card: NonTokenizeContainer, walletType: String?) {
        when (walletType) {
            null -> return
            SAMSUNG_WALLET,
            SAMSUNG_PAY -> {
                val nonTokenizedCard = card.model
                tokenizeSamsungCard(nonTokenizedCard)
            }
            else -> {
                val nonTokenizedCard = card.model
                payWithMirPay(nonTokenizedCard)
            }
        }
    }

    // Reads the first widget state and writes its opposite, which toggles balance visibility.
    // Errors complete silently.
    fun subscribeTotalBalance() {
        if (totalBalanceDisposable == null || totalBalanceDisposable?.isDisposed == true) {
            totalBalanceDisposable = totalBalanceRepository.observeWidgetsState()
                .firstOrError()
                .flatMapCompletable { totalBalanceRepository.updateBalanceVisibility(!it) }
                .onErrorComplete()
                .subscribe()
                .also(::addToSubscription)
        }
    }

    // Saves widget settings where only the last field is set, to false. Success forces a contract
    // refresh so the dashboard reflects it.
    fun hideTotalBalanceWidget() {
        subscribeLoadingCompletableSource(
            totalBalanceRepository.saveWidgetsSettings(
                WidgetsUserSettingsSaveModel(null, null, null, null, false)
            ),
            { contractsRepository.refreshContracts(true) },
            {}
        )
    }

    // Passes the header type straight to the contracts repository.
    fun setHeaderType(type: HeaderType) {
        contractsRepository.setHeaderType(type)
    }

    /**
     * Shows the banner if there are neither contracts nor applications.
     */
    internal fun updateNoProductsBanner() {
        // Only contract and archive containers count as products, so a list of just banners or
        // chips still shows the banner when there are no loan options. postValue is used because
        // the latch callback may run off the main thread.
        val contracts = contractsRepository.getFilteredContracts()
        val showBanner = contracts.none { container -> container is BaseContractContainer<*> || container is ArchiveContainer } &&
            applicationRepository.buildLoanOptions(configRepository.getLoanApplicationConfig()).isEmpty()
        viewData.postValue(ShowNoProductsBanner(showBanner))
    }

    // Each stream is exposed read-only, so only this ViewModel sets values.
    fun getTotalBalanceLiveData(): LiveData<ProductsViewState> = totalBalanceData
    fun getTemplatesLiveData(): LiveData<ProductsViewState> = templatesData
    fun getSecondaryLiveData(): LiveData<ProductsViewState> = secondaryData
    fun getDialogLiveData(): LiveData<ProductsViewState> = dialogData
    fun getTokenizeLiveData(): LiveData<ProductsViewState> = tokenizeData
    fun getTicketLiveData(): LiveData<ProductsViewState> = ticketData
    fun getStoriesLiveData(): LiveData<ProductsViewState> = storiesLoadingData
    fun getStoriesCardsLiveData(): LiveData<ProductsViewState> = storiesCardsData
    fun getSelfEmployedLiveData(): LiveData<SelfEmployedStatus> = selfEmployedStatusData
    fun getPrizeDrawLiveData(): LiveData<PrizeDrawData?> = prizeDrawData
    fun getInaccessibilityLiveData(): LiveData<String> = inaccessibilityMessageData
    fun getDeepLinkLiveData(): LiveData<ProductsViewState> = deepLinkData
    fun getChatData(): LiveData<ProductsViewState> = chatData
    fun getViewData(): LiveData<ProductsViewState> = viewData

    /**
     * Subscription to unread chat messages
     *
     */
    fun observeChat() {
        // Clearing first keeps exactly one unread-messages subscription, however often this is
        // called.
        chatDisposables.clear()
        pushInteractor
            .observeUnreadChatMessages()
            .subscribe(
                {
                    chatData.value = SuccessChatUnreadMessages(it)
                },
                {

                }
            ).also(chatDisposables::add)
    }

    /**
     * Rebuilds the dashboard on every refresh request
     *
     */
    private fun observeRefreshSubject() {
        // The rebuild runs on the computation scheduler because it blocks on the widget state.
        // Failures become an alert dialog with the extracted request error.
        refreshSubject
            .observeOn(Schedulers.computation())
            .map {
                buildCurrentDashboard()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ticketData.value = it
                },
                {
                    viewData.value = ShowErrorAlertDialog(it.extractRequestError())
                }
            ).also(::addToSubscription)
    }

    // Subscribed at the start of initObservers, so refreshes requested during construction are not
    // lost.
    private fun emitRefresh() {
        refreshSubject.onNext(Unit)
    }

    // Stores the date that checkNonTokenizedCards later reads back through lastCheckTime.
    fun setPaymentDate(date: Calendar) {
        nonTokenizeRepository.setLastCheckDate(date)
    }

    /**
     * Start dashboard flow timer
     *
     */
    fun startDashboardTiming() {
        isDashboardTimingActive = true
        isDashboardFinishPending = true
        dashboardStartTime = DateUtils.now()
        DashboardMessageBuilder()
            .setTag(OldLoggerModel.Tag.DASHBOARD_START)
            .setDate(DateUtils.now())
            .setUserId(userRepository.getUserName())
            .build()
            .let(appLogger::log)
    }

    // Publishes the bottom sheet dialog with the given title.
    fun showHideBottomSheetDialog(title: String) {
        dialogData.value = ShowPopUpHideBottomSheetDialog(title)
    }

    // With no filtered contracts no rebuild is requested.
    private fun refreshIfProducts() {
        if (contractsRepository.getFilteredContracts().isNotEmpty()) {
            emitRefresh()
        }
    }

    // The profile content is not used; a success only opens the identification screen.
    fun loadUserProfile() {
        subscribeLoadingSingleSource(
            userRepository.getUserProfile(),
            {
                viewData.postValue(ShowIdentScreen)
            }
        )
    }

    // The flag is cleared in doFinally on the main thread, so a call made after a success or
    // failure can start a new load.
    fun loadLoyalty() {
        if (!isPersonalServicesLoading) {
            isPersonalServicesLoading = true
            addToSubscription(
                subscribeLoadingSingleSource(
                    loyaltyInteractor.loadLoyaltyList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            isPersonalServicesLoading = false
                        },
                    {
                        loyaltyInteractor.setLoyaltyList(it as LoyaltyList)
                        viewData.value = ShowLoyaltyList
                    },
                    {
                        viewData.value = LoyaltyListLoadError
                    }
                )
            )
        }
    }

    // ActionValue and ActionCode come from the current value of the notifications subject, which
    // handleNotificationButton fills for STORY_BY_REF buttons. Each emission may queue up to two
    // STORY slots, grouped stories and a deep link story, or an empty one. Example: 4 cards loaded
    // in 350 ms are logged as stories_count "4" and load_time "350".
    fun loadStories(force: Boolean) {
        val params = HashMap<String, String>()
        val start = Date().time
        storiesLoadingData.value = LoadingStories

        val map = notificationsRepository.getNotificationsSubject().value as? Map<String, String?>
        val actionValue = map?.get("ActionValue")
        val actionCode = map?.get("ActionCode")

        subscriptions.add(
            (storiesInteractor.getStoriesViewModel(actionValue, actionCode) as Observable<StoriesViewModel>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.cardList.isNotEmpty()) {
                        storiesCardsData.value = SuccessStories(it.cardList)
                    } else {
                        // An empty card list keeps the loading state instead of publishing empty
                        // stories.
                        storiesCardsData.value = LoadingStories
                    }
                    it.groupedStoriesList?.let {
                        if (it.isNotEmpty()) {
                            popupQueue.add(PopupType.STORY, SuccessForceShowStories(it))
                        }
                    }
                    if (it.deepLinkStory.isNotEmpty()) {
                        popupQueue.add(PopupType.STORY, SuccessForceShowStories(it.deepLinkStory))
                    } else {
                        popupQueue.add(PopupType.STORY, null)
                    }

                    params["stories_count"] = it.cardList.size.toString()
                    params["load_time"] = (Date().time - start).toString()
                    AppMetricUtils.logMapEvent(
                        "stories_loading_end",
                        params
                    )
                }, {
                    popupQueue.add(PopupType.STORY, null)
                    viewData.postValue(ShowErrorDialog(R.string.common_error))
                })
        )
    }

    // Only the first order is opened, and an empty order list opens nothing. On error, the generic
    // error offers a retry that calls getTicket again with the same model.
    fun getTicket(model: TicketModel) {
        subscribeLoadingSingleSource(
            ticketsRepository.getTickets("tickets", model.orderId).map { it as TicketsOrder },
            {
                val order = it.order

                if (order.isNotEmpty()) {
                    ticketData.postValue(OpenTicket(order[0]))
                }
            },
            {
                routing.genericError {
                    getTicket(model)
                }
            }
        )
    }

    // Each hide request sends the inverse of the container's current isHidden, so the same call
    // both hides and shows. Application types reload applications, contract types force a
    // dashboard reload, and the other product types are handled below.
    fun hideProduct(model: BaseContainer) {
        when (model.modelType) {
            ContainerType.DEBIT_CARD_APPLICATION -> {
                val container = model as DebitCardApplicationContainer
                // The application id is sent with the source "dashboard".
                subscribeLoadingCompletableSource(
                    dashboardRepository.submitSource(container.application.applicationId, "dashboard"),
                    { loadApplications(true) },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.MASTER_ACCOUNT,
            ContainerType.MASTER_ACCOUNT_CARD,
            ContainerType.CONTRACT_WITHOUT_CARD,
            ContainerType.WALLET,
            ContainerType.CURRENCY_ACCOUNT,
            ContainerType.CURRENCY_ACCOUNT_CARD,
            ContainerType.CARD,
            ContainerType.LOAN,
            ContainerType.MFO_LOAN,
            ContainerType.GOAL,
            ContainerType.DEPOSIT,
            ContainerType.ACCOUNT,
            ContainerType.POS_CREDIT -> {
                val container = model as BaseContractContainer<*>
                // Contract products send the contract id together with the card id, whereas
                // third-party cards below send only the card id.
                subscribeLoadingCompletableSource(
                    contractsRepository.setAgreementCardHidden(container.contractId, container.cardId, !container.isHidden),
                    { loadDashboard(true) },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.THIRD_PARTY_CARD -> {
                val container = model as BaseContractContainer<*>
                subscribeLoadingCompletableSource(
                    contractsRepository.setCardHidden(container.cardId, !container.isHidden),
                    { loadDashboard(true) },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.CARD_DESIGN_STATUS -> {
                val container = model as IndividualCardDesignStatusContainer
                val applicationId = container.application.applicationId
                subscribeLoadingCompletableSource(
                    applicationRepository.cancelApplication(applicationId),
                    { loadApplications(true) },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.ORDER_DEPOSIT_APPLICATION -> {
                val container = model as DepositApplicationContainer
                // A missing application id is sent as an empty string.
                val id = container.application?.id ?: ""
                subscribeLoadingCompletableSource(
                    contractsRepository.hideDepositApplication(HideDepositApplicationPost(id)),
                    { loadApplications(true) },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.MUTUAL_FUNDS,
            ContainerType.CLIENT_FUND,
            ContainerType.OFZN_PORTFOLIO,
            ContainerType.OFZN,
            ContainerType.BROKER_ACCOUNT -> {
                val container = model as BaseInvestmentContainer<*>
                // The server is updated first and then the local state. The dashboard is reloaded
                // without force only when the local update reports true.
                subscribeLoadingCompletableSource(
                    investmentsRepository.setInvestmentHidden(!container.isHidden, container.model),
                    {
                        if (contractsRepository.setInvestmentHidden(container.model, !container.isHidden)) {
                            loadDashboard(false)
                        }
                    },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.ALFA_CAPITAL_INVEST -> {
                val container = model as AlfaCapitalInvestContainer
                subscribeLoadingCompletableSource(
                    investmentsRepository.setInvestmentHidden(!container.isHidden, container.model as BaseFundModel),
                    {
                        if (contractsRepository.setInvestmentHidden(container.model as BaseFundModel, !container.isHidden)) {
                            loadDashboard(false)
                        }
                    },
                    { viewData.postValue(ShowErrorDialog(R.string.common_error)) }
                )
            }
            ContainerType.TICKET_INFO -> {
                // Only success is handled here, with a forced dashboard reload; no error callback
                // is passed.
                subscribeLoadingSingleSource(
                    ticketsRepository.getAllTickets(),
                    { loadDashboard(true) }
                )
            }
            // No request is sent; the contract is only invalidated locally.
            ContainerType.CARD_BANNER -> {
                (model as CardBannerContainer).contractId?.let {
                    contractsRepository.invalidateContract(it)
                }
            }
            else -> Unit
        }
    }

    // DEEPLINK takes the url parameter matched case-insensitively, stores it as a TRANSIT link and
    // handles it at once; a missing url makes handleDeepLink do nothing. STORY_BY_REF copies every
    // parameter into a map, where later duplicate names overwrite earlier ones, publishes it and
    // forces a stories reload that reads it.
    fun handleNotificationButton(button: ButtonsItem) {
        when (button.action) {
            ButtonActionType.DEEPLINK -> {
                val url = button.parameters?.firstOrNull {
                    it.name.equals(ButtonParams.DEEPLINK_URL.paramName, ignoreCase = true)
                }?.value
                deepLinkRepository.getDeepLinkSubject().onNext(Pair(url, DeepLinkType.TRANSIT))
                handleDeepLink()
            }
            ButtonActionType.STORY_BY_REF -> {
                val params = HashMap<String, String>()

                button.parameters?.forEach {
                    params.put(it.name, it.value)
                }
                notificationsRepository.getNotificationsSubject().onNext(params)

                loadStories(true)
            }
            else -> {
            }
        }
    }

    // Dismisses the INVOICES header notification through the interactor.
    fun onInvoicesNotificationClick() {
        headerNotificationInteractor.dismissNotification(DashboardHeaderNotificationType.INVOICES)
    }

    fun onCardBannerClick(banner: CardBanner) {
        navController.openReference(banner.action.type, banner.action.parameters)
    }

    fun onChipClick(model: DashboardChipsContainer) {
        navController.openReference(model.model.actionType, model.model.parameters)
    }

    // Banners open their reference with no parameters, unlike card banners and chips.
    fun onBannerClick(banner: Banner) {
        navController.openReference(banner.bannerInfo.type, emptyList())
    }

    // Returns true when parsePayResult gives null or an empty result.
    fun isTokenizeSuccessful(data: Intent): Boolean {
        val sequence = mobilePaymentsRepository.parsePayResult(data)
        return sequence.isNullOrEmpty()
    }

    fun enablePushNotifications() {
        pushInteractor.setPushEnabled(true)
    }

    fun turnOffPush() {
        pushInteractor.setPushEnabled(false)
    }

    fun showTokenizeSuccess() {
        dialogData.value = TokenizeSuccess
    }

    // After the reset, contracts are refreshed with force so card payment statuses are recomputed
    // through the contract update observer.
    fun resetMirPay() {
        mobilePaymentsRepository.resetPay()
        contractsRepository.refreshContracts(true)
    }

    // The link is built by plain concatenation. A base B, a link /pos and application id 7 give
    // B/pos?appId=7.
    fun openPosCredit(application: PosCreditApplicationModel) {
        val link = configRepository.getConfigBaseUrl() + application.posWebViewLink + "?appId=${application.posApplicationId}"
        routing.openPage(link)
    }

    // A null enableToolbar counts as true. Applications on the photo edit step open the native
    // photo screen. Others open a web view at the base url plus targetUrl, with appId and
    // webview=true added. showToolBar=true is added only when enableToolbar is false, and
    // Uri.Builder encodes each query value.
    fun openLoanApplication(loanApplicationContainer: LoanApplicationShortContainer) {
        val enableToolbar = loanApplicationContainer.application.enableToolbar ?: true
        if (loanApplicationContainer.isOnEditPhotoScreen()) {
            val applicationId = loanApplicationContainer.application.applicationId
            viewData.value = SuccessLoanPhotoEdit(applicationId)
        } else {
            val url = loanApplicationContainer.application.targetUrl
            val urlBuilder = Uri.parse("${configRepository.getConfigBaseUrl()}/$url")
                .buildUpon()
                .appendQueryParameter("appId", loanApplicationContainer.application.applicationId)
                .appendQueryParameter("webview", "true")

            if (!enableToolbar) {
                urlBuilder.appendQueryParameter("showToolBar", "true")
            }

            viewData.value = SuccessOpenWebView(urlBuilder.toString(), R.string.loan_application_title, enableToolbar, false)
        }
    }

}
