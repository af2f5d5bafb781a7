/*
 * Handles taps on product-showcase catalogue items and turns each tap into a one-off screen event
 * on `events`. `onCatalogueItemClick` logs the tap, then picks a handler by `ReferenceType`. The
 * handler either posts an event at once or first loads catalogue, stories, loan-application or
 * goal/deposit data through the injected repositories. Every failure path posts a
 * `ShowGenericError` or `ShowInaccessibility` whose lambda re-runs the same load, so retries go
 * back through the normal path. Rx subscriptions go into the inherited `subscriptions`. Results
 * reach the UI through LiveData: `.value` on the main thread, `postValue` where the calling thread
 * is not pinned.
 */
package ru.ralveno.products_showcase.common

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.containers.LoanApplicationContainer
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.stories.StoriesItem
import ru.ralveno.data.models.stories.StoriesViewModel
import io.reactivex.Observable
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.products_showcase.utils.ShowCaseMarketingLoggingHandler
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.exceptions.InaccessibilityException

/**
 * Subclasses are expected to fill `catalogueGroups` and can push into `_loadingState`; this class
 * only reads the first and never writes the second.
 */
abstract class BaseShowCaseViewModel : BaseViewModel(), KoinComponent {

    //region injection
    protected val configRepository: ConfigRepository by inject()
    protected val showCaseInteractor: ShowCaseInteractor by inject()
    protected val storiesInteractor: StoriesInteractor by inject()
    protected val contractsRepository: ContractsRepository by inject()
    private val loanRepository: LoanRepository by inject()
    protected val appLogger: IAppLogger by inject()
    /**
     * Built directly rather than injected, so each view model gets its own handler.
     */
    protected val marketingLoggingHandler: ShowCaseMarketingLoggingHandler = ShowCaseMarketingLoggingHandler()
    //endregion

    //region variables
    private val KEY_APPLICATION_ID  = "APPLICATIONID"
    //endregion

    //region data

    protected val catalogueGroups = mutableListOf<CatalogueGroup>()

    //endregion

    //region live data
    private val _events = MutableLiveData<BaseShowCaseViewState>()
    /**
     * Read-only view of `_events`: observers see each event posted here, but a fast run of
     * `postValue` calls may reach them only as the last value.
     */
    val events: LiveData<BaseShowCaseViewState>
        get() = _events

    /**
     * Exposed as `Any` so subclasses decide what a loading value means; nothing in this class sets
     * it.
     */
    protected val _loadingState = MutableLiveData<Any>()
    val loadingState: LiveData<Any>
        get() = _loadingState
    //endregion

    //region public API
    fun onCatalogueItemClick(catalogueItem: CatalogueItem?, type: ReferenceType?, parameters: List<Parameter>) {
        // Group logging runs before the item click is logged and before dispatch. Matching on the
        // key is case-insensitive here, so a `groupKey` of "deposits" still finds a group keyed
        // "Deposits".
        parameters.firstOrNull { it.name == "groupKey" }?.let { groupKeyParameter ->
            val groupKey = groupKeyParameter.value
            catalogueGroups.firstOrNull {
                it.key.equals(groupKey, true)
            }?.let {
                marketingLoggingHandler.logCatalogueGroup(
                    catalogueGroup = it
                )
            }
        }

        // Logging needs the item, but dispatch below still runs when the item is null, except for
        // `ORDER_CARD_SCENARIO`, which needs the item key.
        if (catalogueItem != null) logCatalogueClick(catalogueItem, type, parameters)
        when (type) {
            ReferenceType.LOYALTY_CATALOGUE -> showLoyalties(parameters.firstOrNull { it.name == "itemKey" }?.value)
            ReferenceType.CATALOGUE_DETAILED_PAGE -> loadCatalogueProducts(parameters)
            ReferenceType.NOTIFICATION -> showStoriesNotification(parameters)
            ReferenceType.CREDIT_SETTINGS -> handleLoanApplicationParams(parameters)
            ReferenceType.OPEN_GOAL -> loadGoalParams()
            ReferenceType.ORDER_CARD_SCENARIO -> {
                // Uses `.value`, so this path assumes the click arrives on the main thread.
                catalogueItem?.key?.let { _events.value = OrderCardScenario(it) }
            }
            else -> type?.let { _events.value = HandleRoute(it, parameters) }
        }
    }
    //endregion

    //region working methods
    private fun handleLoanApplicationParams(parameters: List<Parameter>) {
        // A missing application id or missing loan config stops here without posting any event.
        val appIdParameter: Parameter? = parameters.firstOrNull { it?.name == KEY_APPLICATION_ID }
        if (appIdParameter == null || configRepository.getLoanApplicationConfig() == null) {
            return // invalid parameters
        }
        val applicationId = appIdParameter.value
        // The config is read a second time. A null `webview`, `cash` or URL at any step gives
        // null, which sends the flow to `loadLoanApplication`.
        val webViewUrl = configRepository
            .getLoanApplicationConfig()
            ?.webview
            ?.cash
            ?.urlWebView

        if (!webViewUrl.isNullOrEmpty()) {
            // With config id "base" and URL "cash/start", an id of "42" gives
            // "base/cash/start?appId=42&webview=true".
            val url = Uri
                .parse("${configRepository.getConfigId()}/$webViewUrl")
                .buildUpon()
                .appendQueryParameter("appId", applicationId)
                .appendQueryParameter("webview", "true")
                .toString()
            _events.postValue(ShowCreditSettingsInBrowser(url, needCloseAfterRedirect = false))
        } else {
            loadLoanApplication(applicationId)
        }
    }

    /**
     * Calls `loadCatalogue(false)` and hands the loaded response to `showCatalogueItem` together
     * with the original parameters.
     */
    private fun loadCatalogueProducts(parameters: List<Parameter>) {
        subscribeLoadingSingleSource(showCaseInteractor.loadCatalogue(false),
            { showCatalogueItem(parameters, it) }
        )
    }

    private fun showCatalogueItem(parameters: List<Parameter>, response: CatalogueResponse) {
        val groups = mutableListOf<CatalogueGroup>().apply { addAll(response.groups) }
        val groupKey = parameters.firstOrNull { it?.name == "groupKey" }
        val itemKey = parameters.firstOrNull { it?.name == "itemKey" }
        // Both keys must match exactly, with case counted, unlike the click-time group lookup. A
        // missing `groupKey` or `itemKey` parameter compares against null, so no item is found and
        // the error branch runs.
        groups.firstOrNull { it.key == groupKey?.value }?.items?.find { it.key == itemKey?.value }?.let {
            _events.postValue(ShowProductPage(catalogueItem = it, message = response.inaccessibilityMessage))
        } ?: run {
            _events.postValue(ShowGenericError { retryLoadCatalogue(parameters) })
        }
    }

    private fun retryLoadCatalogue(parameters: List<Parameter>) {
        loadCatalogueProducts(parameters)
    }

    private fun showStoriesNotification(parameters: List<Parameter>) {
        val notifId = parameters.firstOrNull { it?.name == "notificationId" }?.value
        // Without a `notificationId` parameter nothing is loaded and no event is posted.
        notifId?.let { notificationId ->
            (storiesInteractor.getStoriesViewModel(null, null) as Observable<StoriesViewModel>)
                .subscribe(
                    { filterStoriesByNotification(it, notificationId) },
                    { onStoriesError(parameters, it) }
                )
                .apply { subscriptions.add(this) }
        }
    }

    private fun filterStoriesByNotification(storiesModel: StoriesViewModel, notificationId: String) {
        val storiesList = mutableListOf<StoriesItem>()
        // A story item is added once for each of its notifications that matches, so with two
        // matching notifications it appears twice.
        storiesModel.storiesList.forEach { storyItem ->
            storyItem.notificationsStories?.forEach { notifs ->
                if (notifs.notificationId == notificationId) {
                    storiesList.add(storyItem)
                }
            }
        }
        // Builds a new `StoriesItem` from each card's templates plus only its matching
        // notifications; a card with no templates or no match adds nothing.
        storiesModel.cardList.forEach { eventItem ->
            val modelList: MutableList<NotificationModel> = mutableListOf()
            eventItem.stories?.notificationsStories?.forEach { notifs ->
                if (notifs.notificationId == notificationId) {
                    modelList.add(notifs)
                }
            }
            if (!eventItem.stories?.templatesStories.isNullOrEmpty() && modelList.isNotEmpty()) {
                storiesList.add(StoriesItem(ArrayList(eventItem.stories?.templatesStories.orEmpty()), ArrayList(modelList)))
            }
        }
        // An empty list is still posted when nothing matched.
        _events.postValue(ShowPopupStories(storiesList))
    }

    private fun onStoriesError(parameters: List<Parameter>, e: Throwable) {
        _events.postValue(ShowGenericError { retryShowStories(parameters) })
    }

    private fun retryShowStories(parameters: List<Parameter>) {
        showStoriesNotification(parameters)
    }

    private fun logCatalogueClick(
        catalogueItem: CatalogueItem,
        type: ReferenceType?,
        parameters: List<Parameter>
    ) {
        // Keys come from `EventParamsKeys`; later entries with the same key replace earlier ones
        // in the map.
        val params = mutableMapOf<String, Any?>(
            EventParamsKeys.ELEMENT_ID.key to catalogueItem.groupKey,
            EventParamsKeys.PRODUCT_TYPE.key to catalogueItem.key,
            EventParamsKeys.PRIORITY_VERTICAL.key to catalogueItem.catalogueIndex,
            EventParamsKeys.PRIORITY_HORIZONTAL.key to catalogueItem.index,
            EventParamsKeys.PRIORITY_HORIZONTAL.key to catalogueItem.index
        )
        val event: NewLoggerModel = if (type == ReferenceType.CATALOGUE_DETAILED_PAGE) {
            NewLoggerModel(
                type = EventType.CLICK.key,
                subType = ReferenceType.CATALOGUE_DETAILED_PAGE.toString(),
                category = EventCategory.CATALOG.key,
                eventParams = params
            )
        } else {
            // For types other than the detailed page, each parameter's name/value goes into the
            // same map and overwrites any item field stored under that name.
            parameters.forEach { if (it != null) params[it.name] = it.value }
            NewLoggerModel(
                type = EventType.CLICK.key,
                subType = type?.toString() ?: "",
                category = EventCategory.CATALOG.key,
                eventParams = params
            )
        }
        appLogger.log(event)
    }

    private fun loadLoanApplication(applicationId: String) {
        // Runs the request on the IO scheduler and delivers on the main thread. `doOnSubscribe`
        // runs on the subscribing thread and sets `.value`, so this method must be called from the
        // main thread.
        loanRepository.getLoanApplication(applicationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingState(it) }
            .doFinally { hideLoadingState() }
            .subscribe({ handleLoanApplicationResult(applicationId, it) }, {
                _events.postValue(ShowGenericError { retryLoanApplicationAfterError(applicationId) })
            })
            .apply { subscriptions.add(this) }
    }

    /**
     * The `Disposable` argument exists only to fit the `doOnSubscribe` signature and is not used.
     */
    private fun showLoadingState(it: Disposable) {
        _loadingViewState.value = LoadingViewState.Loading
    }

    private fun hideLoadingState() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun handleLoanApplicationResult(applicationId: String, response: LoanApplicationModel) {
        try {
            val config = configRepository.getLoanApplicationConfig()
                ?: throw NullPointerException("LoanApplicationConfigModel must not be null")
            val loanApplicationContainer = LoanApplicationContainer(response, config)
            var startedApplicationScreen = false
            // Each target that is a web view and whose `actionCode` contains the application's
            // action code posts its own browser event. The flag records that at least one matched.
            if (config.webview?.target != null) {
                config.webview?.target?.forEach {
                    if (it.isWebView && it.actionCode != null && it.actionCode?.contains(
                            loanApplicationContainer.getActionCode()
                        ) == true
                    ) {
                        val url = Uri
                            .parse("${configRepository.getConfigId()}/${it.urlWebView}")
                            .buildUpon()
                            .appendQueryParameter("appId", loanApplicationContainer.getApplicationRefId())
                            .appendQueryParameter("webview", "true")
                            .toString()
                        startedApplicationScreen = true
                        _events.postValue(ShowCreditSettingsInBrowser(url, needCloseAfterRedirect = false))
                    }
                }
            }
            // When no target matched, including a null target list, a generic error whose retry
            // reloads the application is shown.
            if (!startedApplicationScreen) {
                _events.postValue(ShowGenericError { retryLoanApplicationResult(applicationId) })
            }
        } catch (e: IllegalStateException) {
            _events.postValue(ShowGenericError { retryLoanApplicationAfterError(applicationId) })
        }
    }

    private fun retryLoanApplicationResult(applicationId: String) {
        loadLoanApplication(applicationId)
    }

    private fun retryLoanApplicationAfterError(applicationId: String) {
        loadLoanApplication(applicationId)
    }

    private fun showLoyalties(loyaltyType: String?) {
        if (loyaltyType != null) {
            _events.value = ShowLoyalties(loyaltyType)
        }
    }

    private fun loadGoalParams() {
        subscribeLoadingSingleSource(
            contractsRepository.getContractsList().map { it as GoalParamsInfoModel },
            ::handleGoalParams
        )
    }

    private fun handleGoalParams(goalParams: GoalParamsInfoModel) {
        // A goal counts only if its name is not blank and its id is not 0. A null list or a list
        // like [("", 5), ("Car", 0)] gives false and leads to the error.
        val hasGoal = goalParams.getGoalsParamList()?.find {
            !it.goalName.isNullOrBlank() && it.goalId != 0
        } != null
        if (hasGoal) {
            subscribeGoalDeposits(goalParams)
        } else {
            _events.postValue(ShowGenericError(::retryLoadGoalParams))
        }
    }

    private fun retryLoadGoalParams() {
        loadGoalParams()
    }

    private fun subscribeGoalDeposits(goalParams: GoalParamsInfoModel) {
        // `doOnError` runs before the error reaches `onGoalLoadError`, and it reacts only to
        // `InaccessibilityException` by showing its message with a retry.
        subscribeLoadingSingleSource(contractsRepository.getArchivedDocs().doOnError {
            handleGoalError(goalParams, it)
        }, {
            // The result is cast to `AvailableDepositsModel`; a different type would throw inside
            // the success callback.
            showNewGoal(goalParams, it as AvailableDepositsModel)
        }, ::onGoalLoadError)

    }

    private fun handleGoalError(goalParams: GoalParamsInfoModel, it: Throwable) {
        if (it is InaccessibilityException) {
            _events.postValue(ShowInaccessibility(it.messageText) {
                retrySubscribeGoal(goalParams)
            })
        }
    }

    private fun retrySubscribeGoal(goalParams: GoalParamsInfoModel) {
        subscribeGoalDeposits(goalParams)
    }

    // Posts a new goal event once for every deposit group that has a product with a usable rate
    private fun showNewGoal(goalParams: GoalParamsInfoModel, deposits: AvailableDepositsModel) {
        // The `break` leaves only the product loop, so the next deposit group is still checked and
        // can post another `ShowNewGoal`.
        deposits.availableDepositsInfo.forEach { availableDeposit ->
            for (product in availableDeposit.items) {
                val rateExists = product
                    .depositInterestRates
                    ?.firstOrNull {
                        // A rate qualifies only when it is active, non-zero and has non-zero min
                        // and max sums. The product's own capitalization day, checked inside this
                        // predicate, must also be set.
                        it.isActive
                                && it.rate != .0
                                && it.maxSum != 0
                                && it.minSum != 0
                                && product.capitalizationInfo?.capitalizationDay != null
                    } != null
                if (rateExists) {
                    _events.postValue(ShowNewGoal(depositsModel = deposits, goalParams = goalParams))
                    break
                }
            }
        }
    }

    /**
     * Retrying here restarts from `loadGoalParams`, not just the deposit load, so the goal list is
     * fetched again.
     */
    private fun onGoalLoadError(it: Throwable) {
        _events.postValue(ShowGenericError(::retryGoalLoad))
    }

    private fun retryGoalLoad() {
        loadGoalParams()
    }

    //endregion
}
