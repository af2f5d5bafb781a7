/*
 * Drives the lite showcase screen. On construction it loads the showcase items and publishes
 * either an InitScreen state or OpenDashboard on failure through viewData. Taps arrive at
 * handleItemAction, which builds a parameter list and dispatches by ReferenceType to loaders for
 * catalogue, notification stories, credit settings, goals and loyalties. These loaders push
 * navigation targets to routeData. They push error states to viewData, each with a retry lambda
 * that reruns the same loader. The goal path is chained, so loadGoals feeds loadAvailableDeposits.
 */
package ru.ralveno.ui.lite.show_case

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.config.loan.TargetItem
import ru.ralveno.data.models.containers.LoanApplicationContainer
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.models.lite.LiteShowCaseItem
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.lite.LiteShowCaseResponse
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.stories.StoriesItem
import ru.ralveno.data.models.stories.StoriesViewModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.LiteShowCaseRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.lite.show_case.adapter.LiteShowCaseViewHolder
import ru.ralveno.utils.exceptions.InaccessibilityException

class LiteShowCaseViewModel(
    liteShowCaseRepository: LiteShowCaseRepository,
    private val showCaseInteractor: ShowCaseInteractor,
    private val storiesInteractor: StoriesInteractor,
    private val configRepository: ConfigRepository,
    private val loanRepository: LoanRepository,
    private val contractsRepository: ContractsRepository

) : BaseViewModel() {

    /**
     * Screen states such as InitScreen, OpenDashboard, ShowGenericError and ShowInaccessibility;
     * it is typed Any, so observers must check the concrete class.
     */
    private val _viewData = MutableLiveData<Any>()
    /**
     * Navigation targets such as ShowPopupStories, ShowProductPage, ShowNewGoal and HandleRoute,
     * kept apart from screen states.
     */
    private val _routeData = MutableLiveData<Any>()

    val viewData: LiveData<Any>
        get() = _viewData
    val routeData: LiveData<Any>
        get() = _routeData

    init {
        // Loading starts as soon as the view model is built; a load failure shows the dashboard
        // rather than a retryable error.
        subscribeLoadingSingleSource(liteShowCaseRepository.getShowCaseItems(),
                { showInitScreen(it) },
                { showDashboardOnError(it) })
    }

    private fun openNotificationStories(parameters: List<Parameter?>) {
        // Only the first parameter named notificationId is used; without one the method emits
        // nothing.
        val notificationId: String? = parameters.firstOrNull { it?.name == "notificationId" }?.value
        if (notificationId != null) {
            (storiesInteractor.getStoriesViewModel(null, null) as Observable<StoriesViewModel>).subscribe({
                // Gathers every stories item holding a notification with this id, plus per-card
                // items built below, into one list for the popup.
                with(mutableListOf<StoriesItem>()) {
                    it.storiesList.forEach { item ->
                        item.notificationsStories.forEach { notificationModel ->
                            if (notificationModel.notificationId == notificationId) {
                                add(item)
                            }
                        }
                    }
                    it.cardList.forEach { storiesPerCard ->
                        val perCardNotifications = mutableListOf<NotificationModel>()
                        storiesPerCard.getNotificationsStories().forEach { perCardNotification ->
                            if (perCardNotification.notificationId == notificationId)
                                perCardNotifications.add(perCardNotification)
                        }

                        // A card adds a new StoriesItem only when it has templates and at least
                        // one matching notification; the copy keeps just the matching
                        // notifications.
                        if (storiesPerCard.getTemplatesStories().isNotEmpty() && perCardNotifications.isNotEmpty()) {
                            add(StoriesItem(ArrayList(storiesPerCard.getTemplatesStories()),
                                    ArrayList(perCardNotifications)))
                        }

                    }
                    // The popup route is published even when nothing matched, in which case the
                    // list is empty.
                    _routeData.value = ShowPopupStories(this)
                }
            }, {
                // The retry repeats the whole lookup with the same parameters.
                _viewData.value = ShowGenericError { openNotificationStories(parameters) }
            })
        }
    }

    private fun openCreditSettings(parameters: List<Parameter?>) {
        val applicationId: Parameter? = parameters.firstOrNull { it?.name == "APPLICATIONID" }
        // Needs an APPLICATIONID parameter and a loan config; if either is missing, nothing is
        // emitted.
        if (applicationId != null && configRepository.getLoanApplicationConfig() != null) {
            val urlWebView: String? = configRepository.getLoanApplicationConfig()?.webview?.cash?.urlWebView
            // A non-empty cash webview URL opens directly, e.g. with appId 42 the query becomes
            // ?appId=42&webview=true.
            if (urlWebView?.isNotEmpty() == true) {
                val redirectHppUrl = Uri.parse("${configRepository.getConfigId()}/$urlWebView")
                        .buildUpon()
                        .appendQueryParameter("appId", applicationId.value)
                        .appendQueryParameter("webview", true.toString())
                        .toString()
                _routeData.value = ShowCreditSettingsInBrowser(redirectHppUrl, false)
            } else {
                // Without a cash URL, the application is fetched so that its action code can
                // choose a target URL.
                loadLoanApplication(applicationId.value)
            }
        }
    }

    private fun loadLoanApplication(applicationId: String?) {
        // A null id is sent as an empty string.
        subscribeLoadingSingleSource(loanRepository.getLoanApplication(applicationId ?: ""),
                { try {
                    // A missing config throws NullPointerException, which the
                    // IllegalStateException catch below does not handle.
                    val config: LoanApplicationConfigModel = configRepository.getLoanApplicationConfig()
                            ?: throw NullPointerException("LoanApplicationConfigModel must not be null")
                    val loanApplicationContainer = LoanApplicationContainer(it as LoanApplicationModel?, config)
                    var targetOk = false;
                    config.webview?.target?.let {
                        // Only webview targets with action codes count; a target matches when its
                        // actionCode contains the application's action code.
                        for (target: TargetItem in config.webview?.target!!) {
                            if (!target.isWebView || target.actionCode == null) {
                                continue
                            }
                            if (target.actionCode!!.contains(loanApplicationContainer.getActionCode())) {
                                val redirectHppUrl = Uri.parse("${configRepository.getConfigId()}/${target.urlWebView}")
                                        .buildUpon()
                                        .appendQueryParameter("appId", loanApplicationContainer.getApplicationRefId())
                                        .appendQueryParameter("webview", true.toString())
                                        .toString()
                                // Each matching target sets routeData again, because the loop does
                                // not stop after the first match.
                                _routeData.value = ShowCreditSettingsInBrowser(redirectHppUrl, false)
                                targetOk = true;
                            }
                        }
                    }
                    // When no target matched, a generic error is shown whose retry fetches the
                    // application again.
                    if (!targetOk) {
                        _viewData.value = ShowGenericError {
                            loadLoanApplication(applicationId)
                        }
                    }
                } catch (e: IllegalStateException) {
                    _viewData.value = ShowGenericError {loadLoanApplication(applicationId) }
                } },
                { })
    }

    private fun showLoyalties(loyaltyType: String?) {
        // A null loyalty type emits nothing.
        loyaltyType?.let {
            _routeData.value = ShowLoyalties(listOf(loyaltyType))
        }
    }

    private fun loadGoals() {
        // The response is cast inside map, so a response of the wrong type fails the stream.
        subscribeLoadingSingleSource(contractsRepository.getContractsInfo().map { it as GoalParamsInfoModel },
                {
                    // Goes on only if some goal has a non-blank name and a non-zero id; a null or
                    // empty list gives a retryable error.
                    if (it.getGoalsParamList()?.any {
                                !it.goalName.isNullOrBlank() && it.goalId != 0
                            } == true) {
                        loadAvailableDeposits(it)
                    } else {
                        _viewData.value = ShowGenericError { loadGoals() }
                    }
                })

    }

    private fun loadAvailableDeposits(goalParams: GoalParamsInfoModel) {
        // Only InaccessibilityException is handled here, by posting a message whose retry restarts
        // at loadGoals; the error lambda below still runs for every failure.
        subscribeLoadingSingleSource(contractsRepository.getDepositsList().map { it as AvailableDepositsModel }.doOnError {
            if (it is InaccessibilityException) {
                _viewData.postValue(ShowInaccessibility(it.messageText) { loadGoals() })
            }
         },
                { availableDeposits ->
                    availableDeposits.availableDepositsInfo.forEach {
                        // at most one goal screen per deposit group
                        for (product in it.items) {
                            if (product.depositInterestRates?.any {
                                        // A product qualifies when any of its rates is active with
                                        // non-zero rate, minSum and maxSum, and the product has a
                                        // capitalization day.
                                        it.isActive && it.rate != 0.0 && it.maxSum != 0 && it.minSum != 0 && product.capitalizationInfo?.capitalizationDay != null
                                    } == true) {
                                // The route carries the whole deposits model and the goal params,
                                // not the product that matched.
                                _routeData.value = ShowNewGoal(availableDeposits, goalParams)
                                break
                            }
                        }
                    }
                }, { _viewData.value = ShowGenericError { loadGoals() } })
    }

    private fun loadCatalogue(parameters: List<Parameter?>) {
        subscribeLoadingSingleSource(
                showCaseInteractor.loadCatalogue(false),
                {
                    // Finds the group by groupKey and then the item by itemKey; handleItemAction
                    // sets these to debit_cards and the item key.
                    val catalogueGroups = ArrayList(it.groups)
                    val catalogueGroup = parameters.firstOrNull { it?.name == "groupKey" }
                    val catalogueKey = parameters.firstOrNull { it?.name == "itemKey" }

                    val catalogueItem: CatalogueItem? = catalogueGroups.firstOrNull { it.key == catalogueGroup?.value }?.items?.firstOrNull {
                        it.key == catalogueKey?.value
                    }

                    // A missing group or a missing item both lead to a retryable error.
                    if (catalogueItem != null) {
                        _routeData.value = ShowProductPage(catalogueItem, it.inaccessibilityMessage)
                    } else {
                        _viewData.value = ShowGenericError { loadCatalogue(parameters) }
                    }
                }
        )
    }

    fun handleItemAction(liteShowCaseItem: LiteShowCaseItem, type: ReferenceType?) {
        // Order matters: the fixed groupKey and itemKey come first, then each action's parameters
        // followed by its navigationWebView flag, so firstOrNull lookups get the fixed entries
        // over same-named action parameters.
        val parameters = mutableListOf<Parameter>()

        parameters.add(Parameter("groupKey", "debit_cards"))
        parameters.add(Parameter("itemKey", liteShowCaseItem.key))

        liteShowCaseItem.productPage.actions.forEach {
            parameters.addAll(it.parameters)
            parameters.add(Parameter("navigationWebView", it.navigationWebView.toString()))
        }

        when (type) {
            ReferenceType.CATALOGUE_DETAILED_PAGE -> loadCatalogue(parameters)
            ReferenceType.NOTIFICATION -> openNotificationStories(parameters)
            ReferenceType.CREDIT_SETTINGS -> openCreditSettings(parameters)
            ReferenceType.OPEN_GOAL -> loadGoals()
            // The item key is passed as the loyalty type.
            ReferenceType.LOYALTY_CATALOGUE -> showLoyalties(parameters.firstOrNull { it.name == "itemKey" }?.value)
            ReferenceType.ORDER_CARD_SCENARIO -> _routeData.value = OrderCardScenario(liteShowCaseItem.key)
            else -> {
                // A null type is ignored; any other unlisted type goes to a generic route with all
                // the parameters.
                if (type != null)
                    _routeData.value = HandleRoute(type, parameters)
            }
        }
    }

    private fun mapItems(items: List<LiteShowCaseItem>) = items.run {
        // Only the first item is marked active, but the check uses ==, so any later item equal to
        // it is marked too.
        val active = firstOrNull()
        return@run map { LiteShowCaseViewHolder.LiteShowCaseAdapterType(it, it == active) }
    }

    private fun showInitScreen(response: LiteShowCaseResponse) {
        _viewData.value = InitScreen(
            response.header,
            response.description,
            response.secondaryText,
            response.footerDescription,
                response.overlayImageName,
                response.backgroundImageName,
                mapItems(response.items))
    }

    private fun showDashboardOnError(throwable: Throwable) {
        // The throwable is not inspected; every load failure leads to the dashboard.
        _viewData.value = OpenDashboard
    }

}
