/*
 * Drives the products dashboard screen. It listens to repository streams for contracts, loans,
 * deposits, applications, widget refresh and the balance widget, and turns them into
 * DividedProductsState values on separate LiveData streams: main view, shimmer, stories, chat,
 * tutorial, tokenize, navigation and deposits. Dashboard items pass through an Aggregator, whose
 * data callback hides the shimmer and emits ShowData. Popups are never shown directly: each source
 * adds a typed entry to PopupQueueDivided, and the queue's nextPopup stream returns entries to
 * dispatchPopup, which routes each one by its PopupType. Deep links and notification routes are
 * read from repository subjects and written back empty once handled.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.stories.StoriesViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.ralveno.applogger.appInfoLogger.AppInfoLogger
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.model.NonTokenizeContainer
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.deeplink.Route
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.non_tokenize.NonTokenizedCard
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonActionType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonParams
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.products.BalanceModel
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.models.stories.StoriesSource
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.ExternalQrCodeRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.NonTokenizeRepository
import ru.ralveno.data.repositories.NotificationsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.RateRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.domain.interactor.HeaderNotificationInteractor
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.banners.promo.header.domain.PromoHeaderInteractor
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products.R
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.products.popup.PopupQueueDivided
import ru.ralveno.ui.products.popup.PopupType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.HeaderBarView
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

/**
 * Implements HeaderBarView.OnClickListener, so taps on the header bar's self-employed, QR, prize
 * draw, chat and search buttons arrive in the override methods below. init can set navigationData
 * with value, which LiveData only allows on the main thread, so the class must be built there.
 */
@SuppressLint("CheckResult")
@Suppress("TooManyFunctions")
class DividedProductsViewModel(
    private val contractsRepository: ContractsRepository,
    private val applicationsRepository: ApplicationRepository,
    val mobilePaymentsRepository: MobilePaymentsRepository,
    private val rateRepository: RateRepository,
    private val marketingEventInteractor: MarketingEventInteractor,
    private val userRepository: UserRepository,
    val configRepository: ConfigRepository,
    private val paymentsInteractor: PaymentsInteractor,
    private val showCaseInteractor: ShowCaseInteractor,
    private val storiesInteractor: StoriesInteractor,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: SettingsRepository,
    private val pushInteractor: PushInteractor,
    private val navController: NavController,
    private val deepLinkRepository: DeepLinkRepository,
    private val popupQueue: PopupQueueDivided,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val promoHeaderInteractor: PromoHeaderInteractor,
    private val nonTokenizeRepository: NonTokenizeRepository,
    val routing: Routing,
    private val appInfoLogger: AppInfoLogger,
    val headerNotificationInteractor: HeaderNotificationInteractor,
    private val paymentsRepository: PaymentsRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val isFromLogin: Boolean,
    private val externalQrCodeRepository: ExternalQrCodeRepository,
) : BaseViewModel(), HeaderBarView.OnClickListener {

    // Carries most one-off screen events: data, dialogs, refresh signals, and opening chats or
    // payment. Writers use value on the main thread and postValue where the callback thread is not
    // fixed by this class.
    private val _viewData = MutableLiveData<DividedProductsState>()

    val viewData: LiveData<DividedProductsState>
        get() = _viewData

    // Exposes the same mutable instance as viewData, so code in this module can also write to it.
    internal val viewDataLiveData get() = _viewData

    // _loadingViewState comes from BaseViewModel. The tokenization, balance, dashboard and
    // applications flows move it between Loading, Done and LoadingError.
    internal val loadingState get() = _loadingViewState

    // onSelfEmployedClick writes a SelfEmployedStatus here on both success and failure.
    private val selfEmployedData = MutableLiveData<DividedProductsState>()

    val selfEmployedLiveData: LiveData<DividedProductsState>
        get() = selfEmployedData

    private val storiesData = MutableLiveData<DividedProductsState>()

    val storiesLiveData: LiveData<DividedProductsState>
        get() = storiesData

    // Written by each flow that receives an inaccessibilityMessage from a token or balance
    // response, and exposed as mirPayInfoData.
    private val inaccessibilityMessageData = MutableLiveData<String>()

    val mirPayInfoData: LiveData<String>
        get() = inaccessibilityMessageData

    // No sources are added to this MediatorLiveData here. Both IMPORTANT popups from dispatchPopup
    // and unread-chat updates write to it, so observers must tell the two state types apart.
    private val _chatData = MediatorLiveData<DividedProductsState>()

    val chatData: LiveData<DividedProductsState>
        get() = _chatData

    // Receives the TOKENIZE popup payload from dispatchPopup: a SuccessTokenizeDialog, or null
    // when no offer applies.
    private val tokenizeData = MutableLiveData<DividedProductsState>()

    val tokenizeLiveData: LiveData<DividedProductsState>
        get() = tokenizeData

    // Shared by PUSH and TUTORIAL popups. A null value means the queued entry carried no dialog.
    private val tutorialData = MutableLiveData<DividedProductsState>()

    val tutorialDataLiveData: LiveData<DividedProductsState>
        get() = tutorialData

    private val storyPopupData = MutableLiveData<DividedProductsState>()

    val storyPopupLiveData: LiveData<DividedProductsState>
        get() = storyPopupData

    // Navigation requests: OpenPage from the config checks in init, HandleRoute from
    // notifications, and OpenUrl and ShowDeepLinkLoading from the deep-link flow.
    private val navigationData = MutableLiveData<DividedProductsState>()

    val navigationDataLiveData: LiveData<DividedProductsState>
        get() = navigationData

    // ShowShimmer is posted when loadDashboard subscribes. HideShimmer comes only from the
    // aggregator's data callback, and only for a non-empty list.
    private val shimmerData = MutableLiveData<DividedProductsState>()

    val shimmerLiveData: LiveData<DividedProductsState>
        get() = shimmerData

    // Null when the referral feature is off, the loyalty request fails, or the result is not a
    // PrizeDrawData. onPrizeDrawClick reads it.
    private val prizeDrawData = MutableLiveData<PrizeDrawData?>()

    val prizeDrawLiveData: LiveData<PrizeDrawData?>
        get() = prizeDrawData

    // Internal and mutable. Every write in this class uses value, so each writer must be on the
    // main thread.
    internal val tokenizeEvents = MutableLiveData<TokenizeEvent>()

    val tokenizeEventLiveData: LiveData<TokenizeEvent>
        get() = tokenizeEvents

    private val depositData = MutableLiveData<DividedProductsState>()

    val depositDataLiveData: LiveData<DividedProductsState>
        get() = depositData

    private var collapsedAccounts: List<BaseDashboardAdapterItem> = ArrayList()

    // Kept apart from subscriptions so subscribeChatUnreadMessages can clear and replace the
    // unread-count subscription without touching the others.
    private val chatSubscriptions = CompositeDisposable()

    // Holds the pipeline from the most recent loadContracts call. It is disposed before a new one
    // starts, so only one of these pipelines feeds onContractsLoaded at a time.
    private var loansSubscription: Disposable? = null

    // Set by showPopUpHideBottomSheet and read by confirmPopUpHide. While it is null, confirming
    // does nothing.
    private var popUpHideTitle: String? = null

    // Takes three callbacks, in order: the promo action handler, the dashboard data sink and the
    // header action handler. An empty list leaves both the shimmer and viewData untouched, so the
    // shimmer stays until a non-empty list arrives.
    private val aggregator: Aggregator = Aggregator(
        promoHeaderInteractor,
        contractsRepository,
        { handlePromoAction(it) },
        { data ->
            if (data.isNotEmpty()) {
                // postValue lets the aggregator call this sink from any thread.
                shimmerData.postValue(HideShimmer)
                _viewData.postValue(ShowData(data))
            }
        },
        {
            // Only HeaderType.MAP does anything: it opens the POI map with default POIFiltersData.
            // Every other header type is ignored.
            when (it) {
                HeaderType.MAP -> routing.poiMap(POIFiltersData())
                else -> Unit
            }
        }
    )

    init {
        // Each widget-refresh signal becomes RefreshWidget on the main thread. The error handler
        // is empty, and an error still ends this stream.
        subscriptions.add(
            userRepository.awaitWidgetRefresh()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _viewData.value = RefreshWidget },
                    { }
                )
        )

        // Each value goes to onContractsChanged, where only true triggers a dashboard refresh.
        subscriptions.add(
            contractsRepository.getContractsSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onContractsChanged(it) }
        )

        // A product changed from its row (the swipe's hide or show) is signalled on the deposits subject: the dashboard
        // reloads as a pull does, and the echoed false is ignored (nothing on this screen listened, so the row stayed).
        subscriptions.add(
            contractsRepository.getDepositsSubject()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contractsRepository.getDepositsSubject().onNext(false); refreshDashboard() }
        )

        // The queue's entries are observed on the main thread, which is what lets dispatchPopup
        // write with value.
        subscriptions.add(
            popupQueue.nextPopup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dispatchPopup(it) }
        )

        // After observeContracts emits, every loans dashboard calls onContractsLoadedList.
        // switchMap drops the previous loans subscription each time observeContracts emits again.
        subscriptions.add(
            contractsRepository.observeContracts()
                .switchMap { contractsRepository.getLoansSubject() } // then every dashboard loaded later
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onContractsLoadedList(it) }
        )

        // Each applications emission posts ApplicationsLoadingDone, the same state a successful
        // loadApplications reports.
        subscriptions.add(
            applicationsRepository.getApplicationSubject()
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onApplicationsReady(it as List<*>) }
        )

        observeImportantMessage()
        // A PUSH entry with no payload is queued on every construction. When the queue releases
        // it, dispatchPopup marks the PUSH popup as closed in settings.
        popupQueue.add(PopupType.PUSH, null)
        observeTotalBalance()
        // The three config checks run in this order, and each may set navigationData. LiveData
        // keeps only its latest value for observers attached later, so if several apply, the one
        // set last is what such an observer receives.
        openIpsOrders()
        openPromoPage()
        openSubscriptionPage()
        checkHeaderNotificationsClick()
        appInfoLogger.logAppInfo()

        // Push registration is requested only when the screen is opened straight after login. Both
        // its result and its error are ignored.
        if (isFromLogin) {
            subscribePushStatus()
        }
    }

    // This method and the next two pass the view's collapsed state, loaded widget items and
    // expected widget call count to the aggregator. Results come back only through the
    // aggregator's callbacks.
    fun applyChanges(accountCollapsedList: List<BaseDashboardAdapterItem>) {
        aggregator.applyCollapsedState(accountCollapsedList)
    }

    fun onWidgetItemsLoaded(data: List<BaseDashboardAdapterItem>) {
        aggregator.addItems(data)
    }

    fun addExpectedCallCount(expectedCallCount: Int) {
        aggregator.expectCalls(expectedCallCount)
    }

    // Both outcomes become a SelfEmployedStatus, with a failure carrying status TECH_FAILED, so
    // the observer handles one state type. postValue is used because the request's callback thread
    // is not set here.
    override fun onSelfEmployedClick() {
        AppMetricUtils.logEvent("click_toolbar_map")

        addToSubscription(
            showCaseInteractor.getSelfEmployed()
                .subscribe({
                    selfEmployedData.postValue(SelfEmployedStatus(it as SelfEmployedIsSelfEmployedResponse))
                }, {
                    selfEmployedData.postValue(SelfEmployedStatus((SelfEmployedIsSelfEmployedResponse("", SelfEmployedIsSelfEmployedResponse.Statuses.TECH_FAILED))))
                })
        )
    }


    override fun onQrClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.SCAN_QR_FROM_MAIN)
        AppMetricUtils.logEvent("click_toolbar_qr")

        // LITE and LITE_IDENT clients get a lock screen that carries the isEbsOpenAccountEnabled
        // flag instead of the scanner. Every other client type opens the QR screen with the
        // current region code.
        when (userRepository.getClientType()) {
            ClientType.LITE, ClientType.LITE_IDENT -> {
                _viewData.postValue(SuccessLiteLockScreen(configRepository.getCommonConfig().isEbsOpenAccountEnabled))
            }
            else -> {
                routing.openQr(paymentsInteractor.getCurrentRegionCode())
            }
        }
    }

    // Runs as a two-step chain on the io scheduler: get a payment token for the card, then turn
    // its payload into an intent with getMirPayIntent. A non-null intent goes on as
    // TokenizeContinueMir. A null intent or any error shows the default error dialog. Loading is
    // set on subscribe, and Done is set on a result, an error or completion.
    internal fun openCardPayment(cardId: String, paymentSystem: String) {
        subscriptions.add(
            mobilePaymentsRepository.getPaymentToken(cardId, paymentSystem)
                .flatMap { tokenModel ->
                    val inaccessibilityMessage = tokenModel.inaccessibilityMessage
                    if (!inaccessibilityMessage.isNullOrEmpty()) {
                        // Uses postValue because this lambda runs on the io thread, before
                        // observeOn switches to main. The message does not stop the chain.
                        inaccessibilityMessageData.postValue(inaccessibilityMessage)
                    }

                    mobilePaymentsRepository.getMirPayIntent(tokenModel.payload)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
                .doOnComplete { _loadingViewState.value = LoadingViewState.Done }
                .subscribe({ intent ->
                    _loadingViewState.value = LoadingViewState.Done
                    if (intent != null) {
                        continueTokenizeMir(intent)
                    } else {
                        _viewData.postValue(ShowErrorDialog(R.string.error_default))
                    }
                }, {
                    _viewData.postValue(ShowErrorDialog(R.string.error_default))
                    _loadingViewState.value = LoadingViewState.Done
                })
        )
    }

    override fun onPrizeDrawClick() {
        // Does nothing until loadPrizeDraw has stored a PrizeDrawData with a non-null url.
        prizeDrawData.value?.url?.let { url ->
            routing.webView(
                url,
                R.string.prize_draw_button_text,
                false,
                DividedProductsFragment::class.java.simpleName,
                false
            )
        }
    }

    override fun onChatClick() {
        // The marketing event is sent fire-and-forget. Errors become completion, and the
        // Disposable is not kept, so the call is not cancelled with the ViewModel. OpenChats is
        // emitted without waiting for it.
        marketingEventInteractor.sendEventOfSubType(EventType.CHAT, EventSubType.CHAT)
            .onErrorComplete()
            .subscribe()

        AppMetricUtils.logEvent("click_toolbar_chat")
        _viewData.value = OpenChats
    }

    override fun onSearchClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_SEARCH_FROM_MAIN)
        routing.openSearch()
    }

    fun onStoryClick(data: Parcelable, location: IntArray) {
        // The location array is passed on unchanged, and the stories source is always the
        // dashboard.
        _viewData.value = ShowStory(
            data,
            StoriesSource(application = StoriesSource.Application.DASHBOARD),
            location
        )
    }

    private fun onContractsLoadedList(data: Dbo2DashboardModel) {
        // Every contracts emission replaces the loadContracts subscription and marks the dashboard
        // load done.
        loadContracts(false)
        _viewData.value = DashboardLoadingDone
    }

    // Disposes the previous pipeline first, so only the newest one stays live. Each mobile-pay
    // status emission switches to the loans subject, and each loans dashboard is handled on the
    // computation scheduler with the same refresh flag. For example, loadContracts(true) followed
    // by the loadContracts(false) from onContractsLoadedList leaves only the false pipeline, which
    // never reaches showTokenizePopup.
    fun loadContracts(refresh: Boolean) {
        loansSubscription?.dispose()
        subscriptions.add(
            mobilePaymentsRepository.getMobilePayStatusObservable(refresh)
                .switchMap { contractsRepository.getLoansSubject() }
                .observeOn(Schedulers.computation())
                .subscribe { onContractsLoaded(refresh, it) }
                .also { loansSubscription = it }
        )
    }

    // Runs on the computation thread. For each card of each contract it sets mobile-pay
    // availability from the config status for that product and payment system, the activated
    // state, and the install flag from isPayInProgress. Only a refresh call while pay is not
    // enabled goes on to showTokenizePopup; every other call queues an empty TOKENIZE entry. It
    // ends with a non-forced contracts refresh.
    private fun onContractsLoaded(refresh: Boolean, model: Dbo2DashboardModel) {
        model.contracts?.forEach { contract ->
            contract.cards.forEach { card ->
                val tokenizeStatus = configRepository.getMobilePayServices().getStatus(contract.productId, card.paymentSystem)
                card.availableMobilePayment = mobilePaymentsRepository.mapPayStatus(tokenizeStatus)
                card.activatedMobilePayment = mobilePaymentsRepository.getCardPayStatus(card)
                card.setNeedsMirPayInstallation(mobilePaymentsRepository.isPayInProgress())
            }
        }

        if (refresh && !mobilePaymentsRepository.isPayEnabled()) {
            // All cards of all contracts are flattened into one list, in contract order, for the
            // offer loop.
            val allCards = ArrayList<CardDbo2Model>()
            model.contracts?.forEach { contract ->
                allCards.addAll(contract.cards)
            }
            showTokenizePopup(allCards)
        } else {
            popupQueue.add(PopupType.TOKENIZE, null)
        }

        refreshContracts(false)
    }

    // Adds exactly one TOKENIZE entry per call: null on each early exit, a SuccessTokenizeDialog
    // for the first eligible card, or null after the loop. The gates run in this order: pay
    // already enabled, pay availability after marking pay ready, the rate limit, then any card
    // with a wallet already enabled.
    private fun showTokenizePopup(allCards: ArrayList<CardDbo2Model>) {
        if (mobilePaymentsRepository.isPayEnabled()) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }

        // setPayReady(true) runs even when the availability check right after it exits early.
        mobilePaymentsRepository.setPayReady(true)
        if (!mobilePaymentsRepository.isPayAvailable()) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }

        val popupConfig = configRepository.getMobilePayServices()
        // The rate repository decides from popupShowRatio and popupShowTimeInterval in the mobile
        // pay services config. A false answer skips the offer for this call.
        val isNeedShow = rateRepository.shouldShowRatePopup(popupConfig.popupShowRatio, popupConfig.popupShowTimeInterval)
        if (!isNeedShow) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }

        // No popup when at least one card is already tokenized
        val isAllTokenized =
            allCards.any { it.isGpayEnabled || it.isSpayEnabled || it.isMpayEnabled }
        if (isAllTokenized) {
            popupQueue.add(PopupType.TOKENIZE, null)
            return
        }

        // Cards are tried in list order, and within a card the checks run Spay, then Mpay, then
        // Gpay. For example, cards [A with only isCanGpayEnable, B with isCanSpayEnable] give a
        // dialog for A with the third branch's title, because A comes first. Past the any-enabled
        // check every enabled flag is false, so only the can-enable flags decide.
        for (card in allCards) {
            when {
                card.isCanSpayEnable && !card.isSpayEnabled -> {
                    popupQueue.add(
                        PopupType.TOKENIZE,
                        SuccessTokenizeDialog(
                            cardInfo = card.number,
                            title = "Samsung",
                            card = card
                        )
                    )
                    return
                }
                card.isCanMpayEnable && !card.isMpayEnabled -> {
                    popupQueue.add(
                        PopupType.TOKENIZE,
                        SuccessTokenizeDialog(
                            cardInfo = card.number,
                            title = "MIR",
                            card = card
                        )
                    )
                    return
                }
                card.isCanGpayEnable && !card.isGpayEnabled -> {
                    popupQueue.add(
                        PopupType.TOKENIZE,
                        SuccessTokenizeDialog(
                            cardInfo = card.number,
                            title = "Google",
                            card = card
                        )
                    )
                    return
                }
            }
        }

        // Reached when no card can enable any wallet.
        popupQueue.add(PopupType.TOKENIZE, null)
    }

    // ShowShimmer is posted as soon as the subscription starts. Each loaded model only reports
    // DashboardLoadingDone; the items themselves reach the view through the aggregator. An error
    // sets LoadingError with no message and does not touch the shimmer.
    fun loadDashboard(refresh: Boolean) {
        addToSubscription(
            contractsRepository.observeDeposits(refresh)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { shimmerData.postValue(ShowShimmer) }
                .subscribe(
                    { onDashboardModelLoaded(it) },
                    { _loadingViewState.postValue(LoadingViewState.LoadingError(null)) }
                )
        )
    }

    private fun onDashboardModelLoaded(model: Dbo2DashboardModel) {
        _viewData.value = DashboardLoadingDone
    }

    // Clears the aggregator before emitting RefreshDashboard. setValue notifies active observers
    // synchronously, so anything they add in response goes into the emptied aggregator. Must run
    // on the main thread.
    fun refreshDashboard() {
        aggregator.clear()
        _viewData.value = RefreshDashboard
    }

    // Only true does anything. The false pushed back into the same subject returns through this
    // handler and is ignored, leaving false as the last value published.
    private fun onContractsChanged(refresh: Boolean) {
        if (refresh) {
            refreshDashboard()
            contractsRepository.getContractsSubject().onNext(false)
        }
    }

    private fun subscribePushStatus() {
        addToSubscription(
            pushInteractor.registerPush(false)
                .subscribe({}, {})
        )
    }

    // A successful applications refresh only reports ApplicationsLoadingDone. The JsonObject
    // itself is not read here.
    private fun onApplicationsLoaded(value: JsonObject) {
        _viewData.value = ApplicationsLoadingDone
    }

    // An error sets LoadingError with no message.
    fun loadApplications(refresh: Boolean) {
        addToSubscription(
            applicationsRepository.refreshApplications(refresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onApplicationsLoaded(it as JsonObject) }, {
                    _loadingViewState.postValue(LoadingViewState.LoadingError(null))
                })
        )
    }

    private fun onApplicationsReady(data: List<*>) {
        _viewData.value = ApplicationsLoadingDone
    }

    fun refreshPush() {
        pushInteractor.checkPostNotification(true)
    }

    // Each emission queues one IMPORTANT entry, and an empty Optional queues null rather than
    // nothing. Errors end the subscription silently.
    private fun observeImportantMessage() {
        subscriptions.add(
            pushInteractor.getImportantMessage(true)
                .subscribe({ showImportantMessage(it) }, { })
        )
    }

    private fun showImportantMessage(it: Optional<ChatImportantMessageWithButton>) {
        popupQueue.add(
            PopupType.IMPORTANT,
            it.value?.run { ShowImportantChatMessageDialog(this) }
        )
    }

    // Each widgets state is passed straight to the aggregator's balance visibility on the main
    // thread.
    private fun observeTotalBalance() {
        addToSubscription(
            totalBalanceRepository.observeWidgetsState()
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aggregator.setBalanceVisibility(it) }
        )
    }

    // Once the visibility is saved as false, a forced contracts refresh is requested. The failure
    // callback is empty.
    fun hideTotalBalanceWidget() {
        addToSubscription(
            subscribeLoadingCompletableSource(
                totalBalanceRepository.updateBalanceVisibility(false),
                { contractsRepository.refreshContracts(true) },
                { }
            )
        )
    }

    // Reads ActionValue and ActionCode from the current value of the notifications subject, so
    // onStoriesButtonClick must publish its parameters before calling this. storiesData starts at
    // LoadingStories and leaves it only for a non-empty card list.
    fun loadStories(forceLoad: Boolean) {
        val map: MutableMap<String, String> = HashMap()
        val loadStartTime = Date().time
        storiesData.value = LoadingStories
        // as? yields null when the subject holds anything other than a Map, and both action fields
        // are then null.
        val imageActionParams = notificationsRepository.getNotificationsSubject().value as? Map<String, String?>
        val imageActionValue = imageActionParams?.get("ActionValue")
        val imageActionCode = imageActionParams?.get("ActionCode")
        subscriptions.add(
            storiesInteractor.getStoriesViewModel(imageActionValue, imageActionCode)
                .map { it as StoriesViewModel }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.cardList.isNotEmpty()) {
                        storiesData.value = SuccessStories(it.cardList)
                    } else {
                        storiesData.value = LoadingStories
                    }

                    // Grouped stories and a deep-link story each queue their own STORY entry, so
                    // one load can add two. Without a deep-link story a null entry is queued
                    // instead. For example, a non-empty grouped list with an empty deepLinkStory
                    // queues SuccessForceShowStories, then null.
                    val groupedStoriesList = it.groupedStoriesList
                    if (!groupedStoriesList.isNullOrEmpty()) {
                        popupQueue.add(PopupType.STORY, SuccessForceShowStories(groupedStoriesList))
                    }

                    if (it.deepLinkStory.isNotEmpty()) {
                        popupQueue.add(PopupType.STORY, SuccessForceShowStories(it.deepLinkStory))
                    } else {
                        popupQueue.add(PopupType.STORY, null)
                    }

                    // load_time is wall-clock milliseconds from the start of loadStories to this
                    // result. For example, 5 cards after 320 ms log stories_count 5 and load_time
                    // 320.
                    map["stories_count"] = it.cardList.size.toString()
                    map["load_time"] = (Date().time - loadStartTime).toString()
                    AppMetricUtils.logMapEvent("stories_loading_end", map)
                }, {
                    // A failure still queues a null STORY entry before the error dialog is posted.
                    popupQueue.add(PopupType.STORY, null)
                    _viewData.postValue(ShowErrorDialog(R.string.error_default))
                })
        )
    }

    fun onStoriesButtonClick(button: ButtonsItem) {
        when (button.action) {
            // Copies every parameter into a name-to-value map, where a repeated name keeps its
            // last value. It publishes the map and then reloads the stories, which read the map
            // back.
            ButtonActionType.STORY_BY_REF -> {
                val imageActionParams = HashMap<String?, String?>()
                button.parameters?.forEach {
                    imageActionParams[it.name] = it.value
                }
                notificationsRepository.getNotificationsSubject().onNext(
                    imageActionParams
                )
                loadStories(true)
            }
            ButtonActionType.DEEPLINK -> {
                // Takes the value of the parameter whose name matches DEEPLINK_URL, ignoring case.
                // With no such parameter the published url is null, and handleDeepLink then does
                // nothing.
                var imageUrl: String? = null
                button.parameters?.find {
                    it.name.equals(ButtonParams.DEEPLINK_URL.paramName, true)
                }?.let { url ->
                    imageUrl = url.value
                }

                deepLinkRepository.getDeepLinkSubject().onNext(Pair(imageUrl, DeepLinkType.TRANSIT))
                handleDeepLink()
            }
            else -> Unit
        }
    }

    fun checkMirPayAvailability() {
        // Emits ShowMirPayOpenError only when isGooglePayAvailable returns false; otherwise
        // nothing is emitted.
        if (!mobilePaymentsRepository.isGooglePayAvailable()) {
            tokenizeEvents.value = ShowMirPayOpenError
        }
    }

    fun handleWallet(container: BaseContractContainer<*>?, wallet: String) {
        // A null container is ignored. Any non-null container must be a NonTokenizeContainer, or
        // the cast throws ClassCastException.
        if (container != null) {
            handleNonTokenizeWallet(container as NonTokenizeContainer, wallet)
        }
    }

    private fun handleNonTokenizeWallet(container: NonTokenizeContainer, walletType: String?) {
        // A null walletType does nothing. The two names listed go to the SamsungPayState check,
        // and every other name goes to requestMirPayInfo.
        if (walletType != null) {
            val model = container.model
            when (walletType) {
                "samsungWallet", "samsungPay" -> handleSamsungPayState(model)
                else -> requestMirPayInfo(model)
            }
        }
    }

    private fun handleSamsungPayState(card: NonTokenizedCard) {
        // SPAY_NOT_READY first checks authorisation, SPAY_READY tokenizes at once, and any other
        // state is ignored.
        when (mobilePaymentsRepository.getSamsungPayState()) {
            SamsungPayState.SPAY_NOT_READY -> checkSamsungPayAuth(card)
            SamsungPayState.SPAY_READY -> card.tokenizeNonTokenized()
            else -> Unit
        }
    }

    private fun checkSamsungPayAuth(card: NonTokenizedCard) {
        // Status codes -356 and -357 end the method after clearPayData or startPayFlow, and no
        // observer is set up. For any other code it subscribes to pay events: SPAY_READY tokenizes
        // the card, while any other status or an error shows the default error dialog.
        when (mobilePaymentsRepository.getPayStatusCode()) {
            -356 -> {
                mobilePaymentsRepository.clearPayData()
                return
            }
            -357 -> {
                mobilePaymentsRepository.startPayFlow()
                return
            }
        }

        addToSubscription(
            mobilePaymentsRepository.observePayEvents()
                .subscribe({
                    when ((it as SamsungPayStatus).status) {
                        SamsungPayState.SPAY_READY -> card.tokenizeNonTokenized()
                        else -> _viewData.postValue(ShowErrorDialog(R.string.error_default))
                    }
                }, {
                    _viewData.postValue(ShowErrorDialog(R.string.error_default))
                })
        )
    }

    // Returns silently when the card has no paymentSystem. Otherwise it gets a token for cardUid,
    // links its payload with linkPayCard on the io thread, and on success emits TokenizeSuccess
    // through postTokenizeSuccess. Loading is set on subscribe and Done on success or error.
    private fun NonTokenizedCard.tokenizeNonTokenized() {
        val paymentSystem = paymentSystem ?: return

        val source = mobilePaymentsRepository.getPaymentToken(cardUid, paymentSystem)
        addToSubscription(
            source.flatMap { tokenModel ->
                if (!tokenModel.inaccessibilityMessage.isNullOrEmpty()) {
                    // postValue is needed here because the flatMap runs on the io thread.
                    inaccessibilityMessageData.postValue(tokenModel.inaccessibilityMessage ?: "")
                }

                mobilePaymentsRepository.linkPayCard(tokenModel.payload, paymentSystem)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = (LoadingViewState.Loading) }
                .subscribe({
                    _loadingViewState.value = (LoadingViewState.Done)
                    postTokenizeSuccess()
                }, {
                    _viewData.postValue(ShowErrorDialog(R.string.error_default))
                    _loadingViewState.value = (LoadingViewState.Done)
                })
        )
    }


    // Tokenizes a card from the dashboard list through the private extension below.
    internal fun tokenizeCardFromList(card: CardDbo2Model) = card.tokenizeCardDbo2()

    // Same chain as tokenizeNonTokenized, except the token payload is bound with bindCard together
    // with the card itself, and TokenizeSuccess is set directly.
    private fun CardDbo2Model.tokenizeCardDbo2() {
        val paymentSystem = paymentSystem ?: return

        val source = mobilePaymentsRepository.getPaymentToken(cardId, paymentSystem)
        addToSubscription(
            source.flatMap { tokenModel ->
                if (!tokenModel.inaccessibilityMessage.isNullOrEmpty()) {
                    inaccessibilityMessageData.postValue(tokenModel.inaccessibilityMessage ?: "")
                }

                mobilePaymentsRepository.bindCard(tokenModel.payload, this)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = (LoadingViewState.Loading) }
                .subscribe({
                    _loadingViewState.value = (LoadingViewState.Done)
                    tokenizeEvents.value = (TokenizeSuccess)
                }, {
                    _viewData.postValue(ShowErrorDialog(R.string.error_default))
                    _loadingViewState.value = (LoadingViewState.Done)
                })
        )
    }

    fun handleActivityResult(data: Intent): Boolean {
        // Returns true when parsePayResult gives null or an empty message, and false for any
        // message text.
        val errorMessage = mobilePaymentsRepository.parsePayResult(data)
        return errorMessage.isNullOrEmpty()
    }

    fun continueTokenizeMir(intent: Intent) {
        // Sets with value, so it must be called on the main thread, as openCardPayment's
        // main-thread callback does.
        tokenizeEvents.value = TokenizeContinueMir(intent)
    }

    // Waits for a mobile-pay status, then picks one outcome. If isSamsungPayAvailable is false it
    // shows the info event; if pay is in progress it shows the auth dialog; otherwise it opens
    // card payment. Loading is set on subscribe and Done on a result, an error or completion.
    private fun requestMirPayInfo(card: NonTokenizedCard) {
        subscriptions.add(
            mobilePaymentsRepository.getMobilePayStatusObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
                .doOnComplete { _loadingViewState.value = LoadingViewState.Done }
                .subscribe({
                    _loadingViewState.value = LoadingViewState.Done

                    when {
                        !mobilePaymentsRepository.isSamsungPayAvailable() -> {
                            tokenizeEvents.value = ShowMirPayInfo
                        }
                        mobilePaymentsRepository.isPayInProgress() -> {
                            tokenizeEvents.value = ShowMirPayAuthDialog
                        }
                        else -> {
                            // A card with no paymentSystem leaves the callback without opening
                            // payment; loading has already been set to Done.
                            openCardPayment(card.cardUid, card.paymentSystem ?: return@subscribe)
                        }
                    }

                }, {
                    _viewData.postValue(ShowErrorDialog(R.string.error_default))
                    _loadingViewState.value = LoadingViewState.Done
                })
        )

        // initPay is called right after the status subscription is set up, not from inside it.
        mobilePaymentsRepository.initPay()
    }

    fun postTokenizeSuccess() {
        // Sets with value, so it must be called on the main thread, as tokenizeNonTokenized's
        // callback does.
        tokenizeEvents.value = TokenizeSuccess
    }

    fun showPopUpHideBottomSheet(title: String) {
        // The title is stored so that confirmPopUpHide can mark this popup as closed later.
        popUpHideTitle = title
        tokenizeEvents.value = ShowPopUpHideBottomSheetDialog(title)
    }

    // The popup last offered for hiding is remembered as closed once the user confirms.
    fun confirmPopUpHide() {
        popUpHideTitle?.let { settingsRepository.setPopupClosed(it, true) }
    }

    fun showDepositNotCompleted(textError: String) {
        depositData.value = ShowDepositNotCompletedBottomSheetDialog(textError)
    }

    fun saveNonTokenizeDate(date: Calendar) {
        nonTokenizeRepository.setLastCheckDate(date)
    }

    // Turns the promo action's nullable parameters into Parameter objects, dropping null entries
    // and replacing a null name or value with an empty string. For example, [null, {name a, value
    // null}] becomes one Parameter with name a. A null action type returns without navigating.
    internal fun handlePromoAction(model: PromoProductModel) {
        val params: List<Parameter> = model.action.parameters
            ?.mapNotNull { it?.let { parameter -> Parameter(parameter.name ?: "", parameter.value ?: "") } } ?: listOf()
        navController.openReference(model.action.type ?: return, params)
    }

    // Routes each queued entry to the LiveData for its type. The payload, possibly null, is
    // written as is.
    private fun dispatchPopup(popup: Pair<PopupType, DividedProductsState?>) {
        when (popup.first) {
            PopupType.IMPORTANT -> _chatData.value = popup.second
            PopupType.PUSH -> {
                // The PUSH popup is recorded as closed, under the enum name, at the moment it is
                // dispatched.
                settingsRepository.setPopupClosed(PopupType.PUSH.name, true)
                tutorialData.value = popup.second
            }
            PopupType.TUTORIAL -> tutorialData.value = popup.second
            PopupType.STORY -> storyPopupData.value = popup.second
            PopupType.TOKENIZE -> tokenizeData.value = popup.second
        }
    }

    fun startTutorial() {
        // Queues a TUTORIAL entry either way: ShowTutorial when the dashboard hint has not been
        // shown yet, otherwise null.
        if (!settingsRepository.isDashboardHintShown()) {
            popupQueue.add(PopupType.TUTORIAL, ShowTutorial)
        } else {
            popupQueue.add(PopupType.TUTORIAL, null)
        }
    }

    fun loadBalance() {
        // Each accounts model starts a non-refresh dashboard load through onBalanceLoaded, so
        // loading the balance also loads the dashboard.
        subscriptions.add(
            contractsRepository.observeAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBalanceLoaded(it) },
                    { _loadingViewState.value = LoadingViewState.LoadingError(null) }
                )
        )
    }

    private fun onBalanceLoaded(model: BalanceModel) {
        loadDashboard(false)

        val inaccessibilityMessage = model.inaccessibilityMessage
        // Only null is skipped; an empty message is still written.
        if (inaccessibilityMessage != null) {
            inaccessibilityMessageData.value = inaccessibilityMessage
        }
    }

    fun loadInvoicesCount() {
        // Failures become an empty completion, so nothing reaches viewData in that case. A success
        // with a null count reports 0.
        subscriptions.add(
            paymentsRepository.loadPayments()
                .toMaybe()
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _viewData.value = SuccessInvoices(it.count ?: 0) }, { })
        )
    }

    fun loadPrizeDraw() {
        // The referral flag must be exactly true; a missing feature config or a missing referral
        // service counts as off and clears prizeDrawData.
        val isReferralEnabled = configRepository.getFeatureConfig()?.referralservice?.enabled == true
        if (!isReferralEnabled) {
            prizeDrawData.value = null
            return
        }

        addToSubscription(
            loyaltyInteractor.loadLoyaltyList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ prizeDrawData.value = (it as Optional<*>).value as? PrizeDrawData }, { prizeDrawData.value = null })
        )
    }

    fun subscribeChatUnreadMessages() {
        // Clearing before adding keeps at most one unread-chat subscription, however often this is
        // called. clear, unlike dispose, leaves the composite usable.
        chatSubscriptions.clear()
        chatSubscriptions.add(
            pushInteractor.observeUnreadChatMessages()
                .subscribe({ _chatData.value = SuccessChatUnreadMessages(it) }, { })
        )
    }

    override fun onCleared() {
        // chatSubscriptions is not part of subscriptions, so it is disposed here before the base
        // class clean-up runs.
        chatSubscriptions.dispose()
        super.onCleared()
    }

    fun checkExternalQrCode() {
        // Emits ShowPaymentScreen only when the repository holds an external QR code; otherwise
        // nothing is emitted.
        if (externalQrCodeRepository.hasQrCode()) {
            _viewData.value = ShowPaymentScreen
        }
    }

    private fun openPromoPage() {
        // A non-blank value resets the config state, then opens the page address that
        // getTokenByIntent returns for it.
        val receiverId = configRepository.getConfigEnv()
        if (!receiverId.isNullOrBlank()) {
            configRepository.resetConfigState()
            navigationData.value =
                OpenPage(configRepository.getTokenByIntent(receiverId), false)
        }
    }

    private fun openIpsOrders() {
        // For a non-blank value, loadConfig runs before the base URL is read to build the orders
        // page address.
        val receiverId = configRepository.getConfigSource()
        if (!receiverId.isNullOrBlank()) {
            configRepository.loadConfig()
            navigationData.value =
                OpenPage("${configRepository.getConfigBaseUrl()}/internal/ips-orders/webview/add?receiverId=$receiverId", false)
        }
    }

    private fun openSubscriptionPage() {
        // For a non-blank value, clearConfig runs before the base URL is read to build the
        // subscription page address.
        val qrCode = configRepository.getConfigName()
        if (!qrCode.isNullOrBlank()) {
            configRepository.clearConfig()
            navigationData.value =
                OpenPage("${configRepository.getConfigBaseUrl()}/mobile/internal/services/ips-subscription?qr=$qrCode", false)
        }
    }

    // Acts only when the unread subject holds a pair with a non-null action code. It drops queued
    // popups, emits HandleRoute, and resets the subject to (null, empty), so the same route is
    // handled only once.
    fun handleRouteRequest() {
        (notificationsRepository.getUnreadSubject().value as? Pair<ReferenceType?, List<Parameter>>)?.let { (actionCode, parameters) ->
            if (actionCode != null) {
                popupQueue.clear()
                navigationData.value = HandleRoute(actionCode, parameters)
                notificationsRepository.getUnreadSubject().onNext(Pair(null, emptyList<Parameter>()))
            }
        }
    }

    fun refreshAfterAction() {
        // Resets the pay state before a forced contracts refresh, so the cards are reprocessed
        // against the reset state.
        mobilePaymentsRepository.resetPay()
        contractsRepository.refreshContracts(true)
    }

    // Does nothing when the subject holds no value or a null url. Queued popups are dropped before
    // any navigation. A TRANSIT link is resolved through the repository with a loading indicator,
    // and any other type opens the url directly; in both cases the stored url is cleared
    // afterwards.
    fun handleDeepLink() {
        val (url, type) = deepLinkRepository.getDeepLinkSubject().value ?: return
        if (url != null) {
            popupQueue.clear()
            if (type == DeepLinkType.TRANSIT) {
                // The code is split at its first slash. For example, a url ending in /dl/ABC/xyz
                // gives invitation code ABC and receiver xyz, while one ending in /dl/ABC gives
                // ABC and a null receiver.
                val code = url.substringAfter("/dl/")
                val invitationCode = code.substringBefore("/")
                val receiver = code.substringAfter("/", "").ifEmpty { null }

                subscriptions.add(
                    deepLinkRepository.resolveDeepLink(invitationCode, receiver)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { navigationData.value = ShowDeepLinkLoading(true) }
                        .subscribe(
                            { handleDeepLinkRoute(it) },
                            {
                                // On failure the loader is hidden and the stored url is cleared
                                // without navigating.
                                navigationData.value = ShowDeepLinkLoading(false)
                                deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
                            }
                        )
                )
            } else {
                navigationData.value = OpenUrl(url)
                deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.DIRECT))
            }
        }
    }

    // A route with no type only hides the loader and leaves the stored link in place.
    private fun handleDeepLinkRoute(route: Route) {
        navigationData.value = ShowDeepLinkLoading(false)

        route.type?.let { type ->
            handleRoute(type, route.parameters ?: listOf())
            deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
        }
    }

    fun handleRoute(actionCode: ReferenceType, parameters: List<Parameter>) {
        navController.openReference(actionCode, parameters)
    }

    fun refreshContracts(force: Boolean) {
        contractsRepository.refreshContracts(force)
    }

    private fun checkHeaderNotificationsClick() {
        // Each emitted header notification creates a new
        // DividedProductsViewModelCheckHeaderNotificationsClick for this ViewModel and invokes it.
        // Collection stops when viewModelScope is cancelled at clear.
        viewModelScope.launch {
            headerNotificationInteractor.headerNotification
                .collect { DividedProductsViewModelCheckHeaderNotificationsClick(this@DividedProductsViewModel).invoke(it) }
        }
    }

    companion object
}
