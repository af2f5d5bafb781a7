/*
 * Drives the payments screen: loads templates, favourites, the payment menu, banners, quick-pay
 * history, subscription and invoice counts, and catalogue product pages from repositories and
 * interactors, and posts each result as a PaymentsViewState on one LiveData stream or as a one-off
 * PaymentsRoutingState. Each load subscribes to an Rx Single, maps it off the main thread where
 * there is mapping, switches to the main thread and sets a state, so the view sees many state
 * kinds on one stream in arrival order. Lite clients are flagged at construction and get a denial
 * state instead of QR and some actions. The favourites overflow list is kept between calls, so
 * loadPayments shows chips only after loadFavorites has filled it.
 */
package ru.ralveno.ui.payments.current.mainpayments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.quickPay.SbpLastPaymentResponseItem
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.Pair
import kotlin.Triple

import ru.ralveno.R
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Favorite
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ExternalQrCodeRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.products_showcase.repository.ShowCaseRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.payments.current.mainpayments.mappers.LastPaymentToFavoriteMapper
import ru.ralveno.ui.payments.current.mainpayments.mappers.SbpLastPaymentToSbpLastPaymentUiItemMapper
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesType
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesWrapper
import ru.ralveno.ui.payments.current.mainpayments.models.SbpLastPaymentUiItem
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.StoriesBannerRouting

/**
 * Every load registers its disposable through addToSubscription or the subscribeLoading helpers of
 * BaseViewModel.
 */
class PaymentsViewModel(
    private val userRepository: UserRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val showCaseRepository: ShowCaseRepository,
    private val paymentsInteractor: PaymentsInteractor,
    private val contractsRepository: ContractsRepository,
    private val quickPayRepository: QuickPayRepository,
    private val sbpLastPaymentToSbpLastPaymentUiItemMapper: SbpLastPaymentToSbpLastPaymentUiItemMapper,
    private val resourceRepository: ResourceRepository,
    private val externalQrCodeRepository: ExternalQrCodeRepository,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val routing: Routing,
    private val storiesInteractor: StoriesInteractor,
    private val bannerRoute: StoriesBannerRouting
) : BaseViewModel() {

    /**
     * One stream carries every screen state; since LiveData keeps only the latest value, an
     * observer that is inactive while several states are set receives only the last one.
     */
    private val viewStateData = MutableLiveData<PaymentsViewState>()
    val viewState: LiveData<PaymentsViewState> = viewStateData

    /**
     * Navigation requests go on a separate stream from screen states.
     */
    private val routingEventData = SingleLiveEvent<PaymentsRoutingState>()

    /**
     * Holds only the templates past the first ten plus a trailing HISTORY entry, filled by
     * loadFavorites and read by loadPayments for the chips.
     */
    private val favorites = mutableListOf<FavoritesWrapper>()

    /**
     * Computed once from the client type; a client type change later in the view model's life is
     * not seen.
     */
    private val isLiteUser: Boolean =
        userRepository.getClientType() == ClientType.LITE || userRepository.getClientType() == ClientType.LITE_IDENT

    val routingEvents: LiveData<PaymentsRoutingState> = routingEventData

    /**
     * Read on each access and passed as-is to LiteUserActionWithoutAccess.
     */
    private val accessGranted get() = paymentsInteractor.isMenuLoaded()

    /**
     * Lite users start in the lite state before any load runs.
     */
    init {
        if (isLiteUser) {
            viewStateData.value = PaymentsViewState.PaymentsViewLite
        }
    }

    /**
     * First fetches the payment group to find the "my phone" template and the group size, then
     * fetches templates with that template's id, and splits them into a visible row and an
     * overflow list.
     */
    fun loadFavorites(isRefresh: Boolean = false) {

        // loadMyPhoneTemplate maps errors and its five second timeout to a null template with
        // count 0, so the outer error callback only sees failures outside that chain.
        addToSubscription(
            loadMyPhoneTemplate(isRefresh)
                .subscribe({ myPhoneTemplate ->
                    addToSubscription(
                        paymentsInteractor.getTemplates(
                            isRefresh,
                            myPhoneTemplate.get()!!.first?.id
                        )
                            .map {
                                // Example with 25 templates: the visible list gets the
                                // MY_TEMPLATES header, MY_PHONE if found, 10 items and HISTORY, 13
                                // entries in all; the overflow gets the other 15 items plus
                                // HISTORY.
                                val templatesList = LastPaymentToFavoriteMapper().map(it)
                                val favoritesList = mutableListOf<FavoritesWrapper>()

                                // The header counter is the payment group size from
                                // loadMyPhoneTemplate, not the number of templates returned here.
                                favoritesList.add(
                                    FavoritesWrapper(
                                        favorite = null,
                                        type = FavoritesType.MY_TEMPLATES,
                                        counter = myPhoneTemplate.get()!!.second
                                    )
                                )

                                myPhoneTemplate.get()!!.first?.let { template ->
                                    favoritesList.add(
                                        FavoritesWrapper(
                                            favorite = Favorite(
                                                id = template.id.orEmpty(),
                                                logo = template.imageName,
                                                name = template.name.orEmpty()
                                            ), type = FavoritesType.MY_PHONE
                                        )
                                    )
                                }

                                //Показываем последние 10 шаблонов и кнопку Последние платежи
                                val chunkSize = 10

                                templatesList.take(chunkSize).map { item ->
                                    FavoritesWrapper(favorite = item, type = FavoritesType.FAVORITES_ITEM)
                                }.toCollection(favoritesList)

                                favoritesList.add(
                                    FavoritesWrapper(
                                        favorite = null,
                                        type = FavoritesType.HISTORY
                                    )
                                )

                                // With 10 or fewer templates there is no overflow, the second half
                                // of the pair is null and favorites ends up empty.
                                val leftItems = if (templatesList.size > chunkSize) {
                                    templatesList.subList(chunkSize, templatesList.size)
                                } else null
                                val leftItemsWrapper =
                                    leftItems?.let { resultList ->
                                        resultList.chunked(chunkSize).flatten().map { item ->
                                            FavoritesWrapper(
                                                favorite = item,
                                                type = FavoritesType.FAVORITES_ITEM
                                            )
                                        }.toMutableList()
                                    }

                                leftItemsWrapper?.add(
                                    FavoritesWrapper(
                                        favorite = null,
                                        type = FavoritesType.HISTORY
                                    )
                                )

                                favoritesList to leftItemsWrapper
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Cleared before refilling so a refresh with ten or fewer
                                // templates removes chips from an earlier load.
                                favorites.clear()
                                it.second?.let { leftItemsWrapper -> favorites.addAll(leftItemsWrapper) }

                                viewStateData.value =
                                    PaymentsViewState.FavoritesSuccess(it.first, it.second)
                            }, {
                                // On failure the payment group is reloaded with refresh forced,
                                // and its UpdateTemplates state follows the error state.
                                refreshTemplates()
                                viewStateData.value = PaymentsViewState.FavoritesError
                            }
                            )
                    )
                }, {
                    it.printStackTrace()
                })

        )
    }

    /**
     * Writes position data into the catalogue in place; for the second group's third item, index
     * is 2, catalogueIndex is 1 and groupKey is that group's key.
     */
    private fun indexCatalogue(cat: CatalogueResponse) {
        for ((catIdx, group) in cat.groups.withIndex()) {
            group.index = catIdx
            for ((itemIdx, item) in group.items.withIndex()) {
                item.index = itemIdx
                item.catalogueIndex = catIdx
                item.groupKey = group.key
            }
        }
    }

    // serviceId по умолчанию, если в конфиге платежей он не задан
    private fun getFallbackServiceId() =
        if (configRepository.isDebugEnabled() || configRepository.isProduction()) {
            "11742"
        } else {
            "7782"
        }

    /**
     * Requires the user's region to be set, since its kladr selects the menu.
     */
    fun loadPayments(forceRefresh: Boolean) {
        addToSubscription(paymentsInteractor
            .getRegions(userRepository.getRegion()!!.kladr, forceRefresh).map { it as MenuWrapper }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ menu ->
                loadMacroTemplatesCount()

                // The menu is stored in the interactor before any state is posted.
                paymentsInteractor.setMenu(menu)

                val hasQrCode = externalQrCodeRepository.hasQrCode()
                val isQrValid = externalQrCodeRepository.isQrValid()
                // A stored QR code that is not yet valid starts a scan and routes to the QR
                // payment with the configured or fallback service id.
                if (hasQrCode && isQrValid.not()) {
                    val serviceIdQr = getQrPaymentServiceId()

                    externalQrCodeRepository.startQrScan()
                    routingEventData.value = PaymentsRoutingState.StartQrPaymentOperation(serviceIdQr)
                }
                // Chips are posted before PaymentsSuccess, so an active observer receives both,
                // chips first.
                if (favorites.isNotEmpty()) {
                    viewStateData.value = PaymentsViewState.ShowPaymentsChips(favorites)
                }

                viewStateData.value = PaymentsViewState.PaymentsSuccess(menu)
            }, {
                viewStateData.value = PaymentsViewState.PaymentsError
            }))
    }

    /**
     * Loads banners for the payments menu placement.
     */
    fun loadBanners() {
        val disposable = storiesInteractor.getBanners(
            true,
            "banner_pay_menu_mb",
            "banner",
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notificationBannerList ->
                    val bannerNotification = configRepository.getFeatureConfig()?.bannerNotification ?: return@subscribe

                    if (bannerNotification.enabled) {
                        val bannerList = notificationBannerList.map {
                            BannerCarouselItemAdapterType(
                                it.title,
                                it.message,
                                it.backgroundUrl,
                                it.notification,
                                it.selectedNotificationFormat
                            )
                        }.take(bannerNotification.maxValue)

                        if (bannerList.isNotEmpty()) {
                            viewStateData.value = PaymentsViewState.BannerCarouselData(bannerList)
                        } else {
                            //Скрываем баннер
                            viewStateData.value = PaymentsViewState.BannerCarouselData(emptyList())
                        }
                    }
                },
                {
                    // A failed load hides the carousel the same way an empty list does.
                    viewStateData.value = PaymentsViewState.BannerCarouselData(emptyList())
                }
            )

        addToSubscription(disposable)

    }

    /**
     * Loads recent quick payments and maps each through the injected mapper.
     */
    fun loadSbpLastPayments() {

        val disposable = (quickPayRepository
            .quickPaySettings as Single<List<SbpLastPaymentResponseItem>>)
            .map { quickPayList ->
                val list = quickPayList.map(sbpLastPaymentToSbpLastPaymentUiItemMapper::map)
                // The History tile is appended only when there is at least one payment, so an
                // empty result stays empty with no tile.
                if (list.isNotEmpty()) {
                    list.toMutableList().also {
                        it.add(
                            SbpLastPaymentUiItem.History(
                                title = resourceRepository.getString(R.string.payments_sbp_last_payments_history_title),
                                caption = resourceRepository.getString(R.string.payments_sbp_last_payments_history_subtitle),
                                logoSource = ImageSource.Resource(R.drawable.ic_transfer_history_32_blue)
                            )
                        )
                    }
                } else list
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                viewStateData.value = PaymentsViewState.SbpLastPaymentsSuccess(list)
            }, {  })

        addToSubscription(disposable)
    }

    /**
     * Success here means the favourite payments list is not empty; the invoices count is fetched
     * only in that case.
     */
    fun loadSubscriptionsStatus(isRefresh: Boolean) {
        addToSubscription(paymentsInteractor
            .getFavoritePayments(isRefresh)
            .map { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                if (success) {
                    loadInvoicesCount(isRefresh)
                }
                // Posted right after loadInvoicesCount subscribes, so the subscription state
                // normally arrives before the invoices count.
                viewStateData.value = PaymentsViewState.SubscriptionsSuccess(success)
            }, {
                viewStateData.value = PaymentsViewState.SubscriptionsError
            }))
    }

    private fun loadInvoicesCount(forceRefresh: Boolean) {
        addToSubscription(paymentsInteractor
            .getPaymentMenu(forceRefresh)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                viewStateData.value = PaymentsViewState.InvoicesLoaded(success)
            }, {
                // A failed invoice count is shown as zero rather than as an error.
                viewStateData.value = PaymentsViewState.InvoicesLoaded(0)
            }))
    }

    /**
     * Called from loadPayments on each successful menu load, never forcing a refresh; failure
     * reports a count of zero.
     */
    private fun loadMacroTemplatesCount() {
        addToSubscription(paymentsInteractor
            .getPaymentsTemplates(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                viewStateData.value = PaymentsViewState.MacroTemplatesTotalCountLoaded(success)
            }, {
                viewStateData.value = PaymentsViewState.MacroTemplatesTotalCountLoaded(0)
            }))
    }

    /**
     * Looks for the first entry whose getMyPhone is true and pairs it with the whole group size;
     * null entries are skipped by the safe call.
     */
    private fun loadMyPhoneTemplate(isRefresh: Boolean): Single<Optional<Pair<Template?, Int>>> {
        return paymentsInteractor
            .getPaymentGroup(null, isRefresh)
            .map { list ->
                val template = list.firstOrNull { it?.getMyPhone() == true }
                // Example: a group of 4 with no my-phone entry gives a null template paired with
                // 4.
                Optional(template to list.size)
            }
            .timeout(5, TimeUnit.SECONDS)
            .onErrorReturn { Optional(null to 0) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the service id for QR and photo payments from the payments config, or the fallback when
     * the config or the id is missing.
     */
    private fun getQrPaymentServiceId() = configRepository.getPaymentsConfig()
        ?.getServiceId(Service.QR_AND_PHOTO)
        ?: getFallbackServiceId()

    /**
     * UpdateTemplates is true when the freshly loaded payment group has at least one entry, and
     * false on an error.
     */
    private fun refreshTemplates() {
        addToSubscription(paymentsInteractor
            .getPaymentGroup(null, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewStateData.value = PaymentsViewState.UpdateTemplates(it.isNotEmpty())
            }, {
                viewStateData.value = PaymentsViewState.UpdateTemplates(false)
            }))
    }

    /**
     * Collects cards from all contracts in the dashboard model; with no dashboard model every flag
     * stays false.
     */
    private fun buildWalletStatus(): String {
        var mirPayMpay = false
        var mirPaySpay = false
        contractsRepository.getDashboardModel()?.let {
            val cards = mutableListOf<CardDbo2Model>()
            // A null contract or cards list contributes no cards.
            it.contracts
                .map { it?.cards }
                .forEach { cards.addAll(it.orEmpty()) }
            cards.forEach {
                // Each flag is checked on its own. A card that could enable both Mpay
                // and Spay sets both flags.
                if (it.isCanMpayEnable && !it.isMpayEnabled) mirPayMpay = true
                if (it.isCanSpayEnable && !it.isSpayEnabled) mirPaySpay = true
            }
        }
        // The samsungWallet entry is always false; a single card that can enable Mpay and has not
        // yields a true value only for the Mpay-derived entry.
        return "samsungPay=$mirPaySpay,samsungWallet=false,mirPay=$mirPayMpay"
    }

    /**
     * True when any card can enable a wallet it has not enabled yet.
     */
    private fun hasUnactivatedWallet(): Boolean {
        var mirPayAndroidPay = false
        var mirPayMirPay = false
        var mirPayGoPay = false
        contractsRepository.getDashboardModel()?.let {
            val cards = mutableListOf<CardDbo2Model>()
            it.contracts
                .map { it?.cards }
                .forEach { cards.addAll(it.orEmpty()) }
            cards.forEach {
                // The when stops at the first match for a card, but the result is an OR of all
                // three flags, so it does not change the outcome.
                when {
                    it.isCanGpayEnable && !it.isGpayEnabled -> mirPayAndroidPay = true
                    it.isCanMpayEnable && !it.isMpayEnabled -> mirPayMirPay = true
                    it.isCanSpayEnable && !it.isSpayEnabled -> mirPayGoPay = true
                }
            }
        }
        return mirPayAndroidPay || mirPayMirPay || mirPayGoPay
    }

    /**
     * Hands the privacy policy URL from the common config to the dialog state.
     */
    fun showContactsDialog() {
        val commonConfig = configRepository.getCommonConfig()
        viewStateData.value = PaymentsViewState.ShowContactsResponseDialog(commonConfig.privacyPolicyUrl)
    }

    /**
     * Lite users get the access-denied state; others get the QR state with the current region
     * code.
     */
    fun onOpenQrClicked() {
        if (isLiteUser) {
            showLiteUserAccessDenied()
        } else {
            val km = paymentsInteractor.getCurrentRegionCode()
            viewStateData.value = PaymentsViewState.FullUserOpenQr(km)
        }
    }

    /**
     * The log entry carries the current user name with the given screen, service and activity.
     */
    fun logUserActivity(
        screenId: String,
        activity: UserActivity,
        serviceId: String,
        appLogger: IAppLogger
    ) {
        appLogger.log(
            OldLoggerModel(
                userRepository.getUserName(),
                screenId,
                serviceId,
                activity
            )
        )
    }

    fun onBannerClicked(item: BannerCarouselItemAdapterType) {
        // The third slot of the triple is always null here.
        val bannerData = Triple(
            item.notification,
            item.selectedNotificationFormat,
            null
        )
        bannerRoute.showBanner(bannerData)
    }

    fun onBannerClosed(item: BannerCarouselItemAdapterType) {
        // Reports a CLOSE response for the banner's story; on success the stored stories are
        // cleared, and errors are ignored.
        subscribeLoadingCompletableSource(
            storiesInteractor.sendStoryResponse(
                story = item.notification.notification,
                format = item.selectedNotificationFormat,
                responseType = ResponseType.CLOSE,
                notificationReferenceValue = item.selectedNotificationFormat.templateCode
            ),
            onComplete = {
                storiesInteractor.clearStories()
            }, onError = {

            }
        )
    }

    /**
     * Menu-loaded status is read at call time, so it reflects whether loadPayments has stored a
     * menu.
     */
    fun showLiteUserAccessDenied() {
        viewStateData.value = PaymentsViewState.LiteUserActionWithoutAccess(accessGranted)
    }

    /**
     * Wallet data is passed to the catalogue only when mobile pay is available; otherwise the pay
     * flag is false and the wallet status is an empty string.
     */
    fun loadProductPage(itemKey: String) {
        val isPayEnabled = mobilePaymentsRepository.isPayAvailable() && hasUnactivatedWallet()
        val walletStatus = if (mobilePaymentsRepository.isPayAvailable()) buildWalletStatus() else ""

        subscribeLoadingSingleSource(
            showCaseRepository.fetchCatalogueResponse(
                force = false,
                mobilePayEnabled = isPayEnabled,
                walletStatus = walletStatus
            ).map {
                // Indexing runs before the success callback, so the item handed to the page
                // already has its positions and group key.
                indexCatalogue(it)
                it
            },
            onSuccess = { cat ->

                val item = cat.groups.firstOrNull { g ->
                    g.key == "payments"
                }?.items?.firstOrNull { p ->
                    p.key == itemKey
                }
                when {
                    // Only items in the group with key "payments" are searched, by item key.
                    item != null -> viewStateData.value =
                        PaymentsViewState.ShowProductPage(item, cat.inaccessibilityMessage)
                    else -> viewStateData.value = PaymentsViewState.ShowGenericError {
                        // The retry action repeats the whole load with the same key, including the
                        // wallet checks.
                        loadProductPage(itemKey)
                    }
                }
            }
        )

    }

    fun isTutorialShown(): Boolean = settingsRepository.isTutorialShown(TutorialId.PAYMENTS)

    fun isFullUser() = !isLiteUser

    /**
     * Routes a tapped list entry by its runtime type; SbpLastPaymentUiItem payments repeat by id
     * and its History tile opens history.
     */
    fun onItemClicked(item: Any) {
        when (item) {
            is SbpLastPaymentUiItem.Payment -> {
                routingEventData.value = PaymentsRoutingState.ToRepeatPay(item.id)
            }

            is SbpLastPaymentUiItem.History -> {
                routingEventData.value = PaymentsRoutingState.ToHistory
            }

            is FavoritesWrapper -> {
                when (item.type) {
                    // HISTORY tiles open the templates list rather than payment history.
                    FavoritesType.HISTORY -> {
                        routing.openTemplates()
                    }

                    else -> item.favorite?.id?.let { routing.toTemplateInvoice(it) }
                }
            }

            else -> {
                // Any other type throws, so a new list item type must get its own branch here.
                throw IllegalArgumentException("Обработка данного типа не реализована (${item::class.java})")
            }
        }
    }

}
