/*
 * Drives the product showcase screen by loading the catalogue, merging "best choice" cards from
 * two sources, and turning clicks into navigation or view states. A catalogue load first pushes
 * placeholder states. It then caches the response's groups and best-choice models in
 * mapCatalogueResponse. On success or failure it either starts a stories load or rebuilds the
 * best-choice list straight away. The stories stream and the catalogue each fill their own list,
 * and rebuildBestChoiceItems merges both into _bestChoiceData. Several LiveData streams carry
 * loosely typed states (Any), so observers must branch on the runtime class of each value.
 */
package ru.ralveno.products_showcase.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceResponseModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.stories.ForYouBestChoiceItem
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.common.BaseShowCaseViewModel
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderActionProductAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderBestChoiceAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderBestChoiceVariant
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderHorizontalProductAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderOfferCardAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderVerticalProductAdapterType
import ru.ralveno.products_showcase.ui.header_view.delegate.ItemBestChoiceAdapterType
import ru.ralveno.products_showcase.ui.mapper.ShowCaseCatalogueResponseToShowCaseCatalogueWrapperMapper
import ru.ralveno.products_showcase.ui.model.ShowCaseCatalogueWrapper
import ru.ralveno.ui.products.SelfEmployedStatus
import ru.ralveno.utils.extensions.addQueryParameter

class ShowCaseViewModel(
    private val paymentsInteractor: PaymentsInteractor,
    private val pushInteractor: PushInteractor,
    private val userRepository: UserRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
) : BaseShowCaseViewModel() {
    /**
     * Carries every main-screen state. These are ShowCaseLoadingViewState, ShowCaseResultSuccess,
     * ShowCatError, SuccessLiteLockScreen, SuccessQr, SuccessOpenWebView and ShowAllAction, so the
     * next value simply replaces the previous state.
     */
    private val _viewState = MutableLiveData<Any>()

    private val _chatData = MutableLiveData<Any>()

    /**
     * Holds either BestChoiceLoadingState with placeholders or ShowBestChoiceData with the merged
     * items.
     */
    private val _bestChoiceData = MutableLiveData<Any>()
    /**
     * Replaced wholesale on each stories emission; kept across catalogue reloads so a later
     * rebuild can still merge it.
     */
    private val forYouItems: MutableList<ForYouBestChoiceItem> = mutableListOf()
    /**
     * Written only by mapCatalogueResponse, so a failed catalogue request leaves the items from
     * the last successful one in place.
     */
    private val catalogueBestChoiceItems: MutableList<CatalogueBestChoiceResponseModel> = mutableListOf()

    /**
     * Null means the feature is off, the load failed or no data was present; openPrizeDraw reads
     * the current value directly.
     */
    private val _prizeDrawData = MutableLiveData<PrizeDrawData?>()
    private val _selfEmployedStatus = MutableLiveData<Any>()
    /**
     * Kept apart from the base subscriptions so subscribeChatUnread can reset only the chat
     * subscription; disposed in onCleared.
     */
    private val chatDisposables = CompositeDisposable()

    init {
        // Loading starts on construction, so the first observed values are the placeholder states.
        loadCatalogueWithDefaults()
    }

    /**
     * Основная загрузка каталога: лучший выбор + отрисовка на экране.
     */
    fun loadCatalogueWithDefaults() {
        // Supplying the lambda makes both success and error paths start a stories load instead of
        // rebuilding from cached lists only.
        loadCatalogue(
            force = false,
            loadBestChoices = { refreshBestChoicesWithRetry() },
        )
    }

    /**
     * Обновляет подборку "Лучший выбор" и показывает плейсхолдеры во время загрузки.
     */
    private fun refreshBestChoicesWithRetry() {
        // With the flag set, a stories failure still rebuilds the widget from whatever lists are
        // cached, so the placeholders are replaced instead of staying on screen.
        loadBestChoices(updateBestChoiceOnError = true)
    }

    /**
     * Пишет логи посещения выбранной группы каталога.
     */
    private fun logCatalogueGroupVisit(group: CatalogueGroup) {
        val params = mutableMapOf<String, Any>()
        // The group key and its index are sent as the element id and vertical priority of the
        // visit event.
        params[EventParamsKeys.ELEMENT_ID.key] = group.key
        params[EventParamsKeys.PRIORITY_VERTICAL.key] = group.index
        val newLoggerModel = NewLoggerModel(
            type = EventType.VISIT.key,
            subType = EventSubType.PRODUCT_LIST.key,
            category = EventCategory.CATALOG.key,
            eventParams = params
        )
        appLogger.log(newLoggerModel)
    }

    /**
     * Показывает плейсхолдеры для виджета "Лучший выбор".
     */
    private fun showBestChoicePlaceholders() {
        // Four fixed variants are shown; they stay until rebuildBestChoiceItems replaces this
        // value.
        _bestChoiceData.value = BestChoiceLoadingState(
            placeholders = listOf(
                PlaceholderBestChoiceAdapterType(PlaceholderBestChoiceVariant.FIRST_VARIANT),
                PlaceholderBestChoiceAdapterType(PlaceholderBestChoiceVariant.SECOND_VARIANT),
                PlaceholderBestChoiceAdapterType(PlaceholderBestChoiceVariant.THIRD_VARIANT),
                PlaceholderBestChoiceAdapterType(PlaceholderBestChoiceVariant.FOURTH_VARIANT)
            )
        )
    }

    /**
     * Показывает плейсхолдеры для основного контента каталога.
     */
    private fun showCatalogueLoadingState() {
        // Four offer-card placeholders and, below, nine product placeholders: five horizontal, two
        // vertical and two action rows.
        val offerPlaceholders = listOf(
            PlaceholderOfferCardAdapterType(),
            PlaceholderOfferCardAdapterType(),
            PlaceholderOfferCardAdapterType(),
            PlaceholderOfferCardAdapterType()
        )
        val productPlaceholders = listOf(
            PlaceholderHorizontalProductAdapterType(),
            PlaceholderHorizontalProductAdapterType(),
            PlaceholderHorizontalProductAdapterType(),
            PlaceholderHorizontalProductAdapterType(),
            PlaceholderHorizontalProductAdapterType(),
            PlaceholderVerticalProductAdapterType(),
            PlaceholderVerticalProductAdapterType(),
            PlaceholderActionProductAdapterType(),
            PlaceholderActionProductAdapterType()
        )

        _viewState.value = ShowCaseLoadingViewState(
            offerCardPlaceholders = offerPlaceholders,
            productsPlaceholders = productPlaceholders
        )
    }

    /**
     * Собирает список элементов "Лучший выбор" без повторов.
     */
    private fun rebuildBestChoiceItems() {
        // For-you items always come first, and catalogue items whose productType matches any
        // for-you item (ignoring case) are dropped. For example, for-you [A "CARD", B "loan"] and
        // catalogue [C "card", D "deposit"] yield A, B, D. If both lists are empty, the result is
        // an empty list.
        val sizeUnion = when {
            catalogueBestChoiceItems.isEmpty() -> forYouItems.map { it.toForYouBestChoiceItem() }
            forYouItems.isEmpty() -> catalogueBestChoiceItems.map { it.toCatalogueBestChoiceItem() }
            else -> {
                val sizeUnion = ArrayList<ItemBestChoiceAdapterType>()
                sizeUnion.addAll(forYouItems.map { it.toForYouBestChoiceItem() })
                sizeUnion.addAll(
                    catalogueBestChoiceItems.filterNot { model ->
                        forYouItems.any { it.productType.equals(model.productType, ignoreCase = true) }
                    }.map { it.toCatalogueBestChoiceItem() }
                )
                sizeUnion.toList()
            }
        }

        // Uses setValue, so this must run on the main thread; every caller here does.
        _bestChoiceData.value = ShowBestChoiceData(sizeUnion)
    }

    /**
     * Передает признак наличия непрочитанных сообщений для чата.
     */
    private fun setChatUnreadMessages(isAvailable: Boolean) {
        _chatData.value = SuccessChatUnreadMessages(isAvailable)
    }

    /**
     * Загружает каталог, нормализует ответ и выбирает дальнейший путь обновления экрана.
     */
    fun loadCatalogue(
        force: Boolean = false,
        loadBestChoices: (() -> Unit)? = null,
    ) {
        // Work runs on the io scheduler, while the mapping and both callbacks run on the main
        // thread.
        val catalogueSingle = showCaseInteractor.loadCatalogue(force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(::mapCatalogueResponse)
            .doOnSubscribe {
                // doOnSubscribe sits downstream of subscribeOn, so placeholders are set on the
                // thread that calls loadCatalogue, which must therefore be the main thread.
                showLoadingStates()
            }

        // Registering in subscriptions ties the request to the base view model's disposal.
        subscriptions.add(
            catalogueSingle.subscribe(
                { wrapper ->
                    applyCatalogueSuccess(
                        loadBestChoices = loadBestChoices,
                        wrapper = wrapper
                    )
                },
                { e ->
                    applyCatalogueError(
                        loadBestChoices = loadBestChoices,
                        throwable = e
                    )
                }
            )
        )
    }

    /**
     * Runs inside map() after observeOn(mainThread), so this happens on the main thread. It replaces the
     * cached groups and catalogue best-choice items before the success callback runs on the main
     * thread. If getCatalogue fails, this never runs and the previous cache stays.
     */
    private fun mapCatalogueResponse(catalogue: CatalogueResponse): ShowCaseCatalogueWrapper {
        // openGroup searches this list, so group lookups always reflect the last successful
        // response.
        catalogueGroups.clear()
        catalogueGroups.addAll(catalogue.groups)
        catalogueBestChoiceItems.clear()
        // A null list from the server becomes empty, which lets rebuildBestChoiceItems fall back
        // to for-you items only.
        catalogueBestChoiceItems.addAll(catalogue.bestChoiceItems.orEmpty())
        return ShowCaseCatalogueResponseToShowCaseCatalogueWrapperMapper().map(catalogue)
    }

    private fun showLoadingStates() {
        showBestChoicePlaceholders()
        showCatalogueLoadingState()
    }

    private fun applyCatalogueSuccess(
        loadBestChoices: (() -> Unit)?,
        wrapper: ShowCaseCatalogueWrapper,
    ) {
        // Without a loader, the widget is rebuilt from the for-you items already cached plus the
        // fresh catalogue items.
        if (loadBestChoices != null) {
            loadBestChoices()
        } else {
            rebuildBestChoiceItems()
        }
        // The content state is posted after the best-choice refresh is started, so the widget and
        // catalogue update independently.
        _viewState.value = ShowCaseResultSuccess(
            wrapper.offerCardsItems,
            wrapper.allProductsItems
        )

        // An empty or null message posts nothing, leaving _loadingState unchanged.
        if (!wrapper.inaccessibilityMessage.isNullOrEmpty()) {
            _loadingState.postValue(wrapper.inaccessibilityMessage)
        }
    }

    private fun applyCatalogueError(
        loadBestChoices: (() -> Unit)?,
        throwable: Throwable,
    ) {
        // Stories still load on failure, and a later rebuild then merges them with catalogue items
        // cached from an earlier success.
        loadBestChoices?.invoke()
        _viewState.postValue(ShowCatError)
    }

    /**
     * Преобразует кликабельный объект item в reference и передает его в общий обработчик переходов.
     */
    private fun openReferenceAction(action: Action) {
        // The null first argument is passed the same way as in every other onCatalogueItemClick
        // call here.
        onCatalogueItemClick(null, action.type, action.parameters.orEmpty())
    }

    /**
     * Обрабатывает промо-уведомления и направляет их в соответствующие обработчики по типу.
     */
    private fun handleNotification(notification: NotificationModel) {
        // Only INFO and PERSONAL_OFFER notifications lead anywhere; every other type is ignored.
        when (notification.type) {
            NotificationType.INFO -> {
                val value = notification.value
                val info = value?.info

                if (info != null) {
                    val referenceType = info.referenceType
                    // Parameters are collected in order: the server's own parameters, then
                    // referenceValue, notificationId and targetUrl when present.
                    val parameters = mutableListOf<Parameter>().apply {
                        info.parameters?.forEach { add(Parameter(it.name, it.value)) }
                        info.referenceValue?.let { add(Parameter("referenceValue", it)) }
                        add(Parameter("notificationId", notification.notificationId))
                        notification.value?.info?.targetUrl?.let {
                            add(Parameter("targetUrl", it))
                        }
                    }
                    // A missing reference type or CLOSE produces no navigation.
                    if (referenceType != null && referenceType != ReferenceType.CLOSE) {
                        onCatalogueItemClick(null, referenceType, parameters)
                    }
                }
            }

            NotificationType.PERSONAL_OFFER -> {
                val offer = notification.value.offer

                if (offer != null) {
                    val offerUrl = "/${offer.webView}"
                    // A missing parameter list or missing enableToolbar parameter counts as
                    // "true".
                    val enableToolbar = offer.parameters?.firstOrNull { param ->
                        param.name == "enableToolbar"
                    }?.value ?: "true"

                    // Example: webView "offer" with enableToolbar "false" gives "/offer" with
                    // showToolBar=true added by addQueryParameter; any value other than "true"
                    // takes this branch.
                    val url = if (enableToolbar != "true") {
                        offerUrl.addQueryParameter("showToolBar", "true")
                    } else {
                        offerUrl
                    }

                    val parameters = listOf(Parameter("url", url))

                    // Personal offers always open as a page whose only parameter is the built url.
                    onCatalogueItemClick(null, ReferenceType.OPEN_PAGE, parameters)
                }
            }

            else -> Unit
        }
    }

    /**
     * Catalogue cards carry an action but no notification, so clicks on them go to
     * openReferenceAction; a null subtitle is shown as empty text.
     */
    private fun CatalogueBestChoiceResponseModel.toCatalogueBestChoiceItem(): ItemBestChoiceAdapterType {
        return ItemBestChoiceAdapterType(
            templateId = null,
            notification = null,
            action = action,
            bottomImageName = bottomImageName,
            chips = chips,
            description = description,
            iconName = iconName,
            offer = offer,
            subtitle = subtitle.orEmpty(),
            title = title
        )
    }

    /**
     * For-you cards carry a notification and no action, so clicks on them go to
     * handleNotification.
     */
    private fun ForYouBestChoiceItem.toForYouBestChoiceItem(): ItemBestChoiceAdapterType {
        return ItemBestChoiceAdapterType(
            templateId = templateId,
            notification = notification,
            action = null,
            bottomImageName = bottomImageName,
            chips = chips,
            description = description,
            iconName = iconName,
            offer = offer,
            subtitle = subtitle,
            title = title
        )
    }

    /**
     * Сохраняет items "Для вас" и объединяет их с лучшим выбором каталога.
     */
    private fun applyForYouItems(items: List<ForYouBestChoiceItem>) {
        // Replacing rather than appending keeps repeated emissions from duplicating cards.
        forYouItems.clear()
        forYouItems.addAll(items)
        rebuildBestChoiceItems()
    }

    /**
     * Логирует ошибку загрузки и при необходимости обновляет общий список best choices.
     */
    private fun handleBestChoiceError(
        updateBestChoiceOnError: Boolean,
        throwable: Throwable,
    ) {
        // Errors are only printed; when the flag is false, the widget keeps whatever value it last
        // had, placeholders included.
        throwable.printStackTrace()
        if (updateBestChoiceOnError) {
            rebuildBestChoiceItems()
        }
    }

    /**
     * Запускает переход по клику на элементе "Лучший выбор".
     */
    fun handleAdapterItemClick(adapterItem: ItemBestChoiceAdapterType) {
        val notification = adapterItem.notification
        // A notification wins over an action, and an item with neither does nothing.
        if (notification != null) {
            handleNotification(notification)
            return
        }
        adapterItem.action?.let(::openReferenceAction)
    }

    fun onOpenAccountClick() {
        // LITE and LITE_IDENT clients get the lock screen with the open-account config flag; all
        // other client types get the QR state with the current region code.
        when (userRepository.getClientType()) {
            ClientType.LITE, ClientType.LITE_IDENT -> {
                _viewState.postValue(
                    SuccessLiteLockScreen(configRepository.getCommonConfig().isEbsOpenAccountEnabled)
                )
            }

            else -> {
                val regionCode = paymentsInteractor.getCurrentRegionCode()
                _viewState.postValue(SuccessQr(qrData = regionCode))
            }
        }
    }

    fun openPrizeDraw() {
        // Does nothing until loadPrizeDraw has stored data with a url.
        val data = _prizeDrawData.value
        val url = data?.url
        if (url != null) {
            _viewState.value = SuccessOpenWebView(
                url = url,
                title = R.string.prize_draw_title,
                isNeedToolbar = false
            )
        }
    }

    fun loadSelfEmployedStatus() {
        addToSubscription(
            showCaseInteractor
                .getSelfEmployed()
                .subscribe(
                    {
                        // The cast throws if the interactor emits another type, which sends
                        // control to the error callback below.
                        _selfEmployedStatus.postValue(SelfEmployedStatus(it as SelfEmployedIsSelfEmployedResponse))
                    },
                    {
                        // Failures become a TECH_FAILED status, so observers always receive a
                        // SelfEmployedStatus.
                        _selfEmployedStatus.postValue(
                            SelfEmployedStatus(
                                SelfEmployedIsSelfEmployedResponse("", SelfEmployedIsSelfEmployedResponse.Statuses.TECH_FAILED)
                            )
                        )
                    }
                )
        )
    }

    fun logMainPageVisit() {
        val model = NewLoggerModel(
            type = EventType.VISIT.key,
            subType = EventSubType.MAIN_PAGE.key,
            category = EventCategory.CATALOG.key
        )
        appLogger.log(model)
    }

    /**
     * Открывает группу каталога, определяет тип экрана списка и отправляет маркетинговое логирование.
     */
    fun openGroup(groupKey: String) {
        // Unknown keys, or keys seen before any successful catalogue load, return silently.
        val group = catalogueGroups.firstOrNull { it.key == groupKey } ?: return
        logCatalogueGroupVisit(group)
        marketingLoggingHandler.logCatalogueGroup(group)

        when (group.type) {
            GroupTypeEnum.CARDS -> {
                // For card groups, the first other CARDS group is passed along. For example,
                // opening debit cards among [debit CARDS, credit CARDS, deposits] gives credit as
                // exceptionGroup.
                val exceptionGroup = catalogueGroups
                    .firstOrNull { it.type == GroupTypeEnum.CARDS && it.key != group.key }
                _viewState.postValue(ShowAllAction(group = group, exceptionGroup = exceptionGroup))
            }

            else -> {
                _viewState.postValue(ShowAllAction(group = group, exceptionGroup = null))
            }
        }
    }

    fun subscribeChatUnread() {
        // Clearing first keeps a single live token subscription however often this is called.
        chatDisposables.clear()
        chatDisposables.add(
            pushInteractor.observeTokenUpdates()
                .subscribe(
                    { isAvailable ->
                        setChatUnreadMessages(isAvailable as Boolean)
                    },
                    {
                        // ignore
                    }
                )
        )
    }

    /**
     * The getters expose read-only views of the mutable streams above.
     */
    fun getBestChoiceData(): LiveData<Any> {
        return _bestChoiceData
    }

    fun getPrizeData(): LiveData<PrizeDrawData?> {
        return _prizeDrawData
    }

    fun getSelfEmployedStatus(): LiveData<Any> {
        return _selfEmployedStatus
    }

    fun getChatData(): LiveData<Any> {
        return _chatData
    }

    fun getViewData(): LiveData<Any> {
        return _viewState
    }

    override fun onCleared() {
        // Only the chat subscriptions are disposed here; the base class handles the rest in
        // super.onCleared.
        chatDisposables.dispose()
        super.onCleared()
    }

    fun loadBestChoices(updateBestChoiceOnError: Boolean = false) {
        // Each subscription shows placeholders again, and every emission replaces the for-you list
        // and rebuilds the merged widget.
        val disposable = showCaseInteractor.observeStories()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showBestChoicePlaceholders()
            }
            .subscribe({ items ->
                applyForYouItems(items)
            }, { throwable ->
                handleBestChoiceError(updateBestChoiceOnError, throwable)
            })

        addToSubscription(disposable)
    }

    fun isCrossSearchEnabled(): Boolean {
        // A missing feature config or a missing section counts as disabled; the same holds for the
        // two checks below.
        return configRepository.getFeatureConfig()?.crossSearchConfig?.androidEnabled == true
    }

    fun isSelfEmployedMainPage(): Boolean {
        return configRepository.getFeatureConfig()?.selfEmployed?.mainPage == true
    }

    fun openAction(action: Action) {
        // Public counterpart of openReferenceAction, used for catalogue actions outside the
        // best-choice widget.
        onCatalogueItemClick(null, action.type, action.parameters.orEmpty())
    }

    fun loadPrizeDraw() {
        // When the referral service flag is off, no request is made and the data is cleared to
        // null.
        val isPrizeDrawEnable = configRepository.getFeatureConfig()?.referralservice
            ?.enabled == true

        if (isPrizeDrawEnable) {
            val loadingDisposable = loyaltyInteractor.loadLoyaltyList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> setPrizeDataFromOptional(data as Optional<PrizeDrawData>) },
                    { throwable ->
                        _prizeDrawData.value = null
                    }
                )

            addToSubscription(loadingDisposable)
        } else {
            _prizeDrawData.value = null
        }
    }

    private fun setPrizeDataFromOptional(data: Optional<PrizeDrawData>) {
        // An empty Optional clears the value, so openPrizeDraw stays a no-op.
        if (data.isPresent()) {
            _prizeDrawData.value = data.get()
        } else {
            _prizeDrawData.value = null
        }
    }
}
