/*
 * Drives a payments menu list screen by loading menu pages and search results for the current
 * category, menu node and region, and publishing the outcomes through three LiveData streams:
 * one-shot routing events, screen events such as the refresh spinner and alerts, and list UI
 * states. Typed search text passes through a debounced subject into searchByQuery, which either
 * runs a search or falls back to loadMenu. The fields categoryId, menuId, query and region are
 * shared by every load, so loadMenu must run first to set the category and menu that paging,
 * reloading and region changes reuse. When templated is true, each load subscribes to a templated
 * request instead of the plain one.
 */
package ru.ralveno.ui.payments.current.menu.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.ralveno.applogger.R
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.postbankdbo.model.client.UserModel
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.payments.current.menu.list.MenuListEvents.SendLogMessage
import ru.ralveno.ui.payments.current.menu.list.MenuListEvents.ShowAlertDialog
import ru.ralveno.ui.payments.current.menu.list.MenuListEvents.ShowRefresh
import ru.ralveno.ui.payments.current.menu.list.MenuListRoutingEvent.OpenEsiaApplication
import ru.ralveno.ui.payments.current.menu.list.MenuListRoutingEvent.OpenWebView
import ru.ralveno.ui.payments.current.menu.list.MenuListRoutingEvent.ShowInvoice
import ru.ralveno.ui.payments.current.menu.list.MenuListRoutingEvent.ShowLockDialog
import ru.ralveno.ui.payments.current.menu.list.MenuListRoutingEvent.ShowRegionSelector
import ru.ralveno.ui.payments.current.menu.list.MenuListRoutingEvent.StartQrActivity
import ru.ralveno.ui.payments.current.menu.list.MenuListUiState.ShowNoResult
import ru.ralveno.ui.payments.current.menu.list.MenuListUiState.UpdateList
import ru.ralveno.ui.payments.current.menu.list.MenuListUiState.UpdateListMore
import ru.ralveno.ui.payments.current.menu.list.MenuListUiState.UpdateRegion

/**
 * The templated flag is fixed for the view model's lifetime and decides, in every load, which of
 * the two built requests is subscribed.
 */
class PaymentsMenuListViewModel(
    private val paymentsRepository: PaymentsRepository,
    private val contractsRepository: ContractsRepository,
    private val userRepository: UserRepository,
    private val configRepository: ConfigRepository,
    private val templatesRepository: TemplatesRepository,
    private val esiaRepository: EsiaRepository,
    private val templated: Boolean
) : BaseViewModel() {

    /**
     * Receives raw search text from submitQuery; the init block debounces it before searchByQuery
     * runs.
     */
    private val searchSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds only the latest search request so that a newer query can dispose of it before its
     * result lands.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Empty after loadMenu and non-empty after a search of three or more characters; reloadMenu
     * and selectRegion use this to choose between searching again and reloading the menu.
     */
    private var query: String? = null
    private var categoryId: String? = null
    private var menuId: String? = null

    /**
     * The non-null assertion throws during construction if the user repository has no stored
     * region, so a region must be saved before this view model is created.
     */
    private var region: Region = userRepository.getRegion()!!


    /**
     * Routing goes through SingleLiveEvent, while events and uiState use plain MutableLiveData.
     */
    private val routingEvent = SingleLiveEvent<MenuListRoutingEvent>()
    val routingEvents: LiveData<MenuListRoutingEvent>
        get() = routingEvent

    private val events = MutableLiveData<MenuListEvents>()
    val eventsLiveData: LiveData<MenuListEvents>
        get() = events

    private val uiState = MutableLiveData<MenuListUiState>()
    val uiStateLiveData: LiveData<MenuListUiState>
        get() = uiState

    init {
        // Only the last text submitted within a 500 ms pause reaches searchByQuery; the empty
        // error handler ignores any error from the chain.
        addToSubscription(
            searchSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    searchByQuery(it)
                }, {})
        )
    }

    /**
     * Both branches and the error handler emit exactly one routing event, so a failed status
     * lookup still falls back to opening the item in a web view.
     */
    private fun checkEsiaStatus(itemMenu: ItemMenu) {
        subscriptions.add(
            esiaRepository.draftStatus.subscribe(
                { status ->
                    if (status.details == "ReadyToConnect") {
                        routingEvent.value = OpenEsiaApplication
                    } else {
                        routingEvent.value = OpenWebView(itemMenu)
                    }
                },
                { routingEvent.value = OpenWebView(itemMenu) }
            )
        )
    }


    /**
     * Runs only after loadMenu has shown a non-empty list, and re-reads the stored region first. A
     * failed category load completes without emitting because of onErrorComplete, so no invoice
     * event is shown in that case.
     */
    private fun loadInvoiceCounts() {
        region = userRepository.getRegion()!!
        addToSubscription(
            paymentsRepository.loadCategories(false)
                .toMaybe().onErrorComplete()
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    response.categoryCount?.firstOrNull { it.categoryId == categoryId }?.let { counter ->
                        routingEvent.value = ShowInvoice(counter)
                    }
                }
        )
    }

    /**
     * The previous search is disposed of on every call, including when the query is too short. For
     * example, "ab" reloads the plain menu, while "abc" runs a search from offset 0.
     */
    private fun searchByQuery(query: String?) {
        uiState.value = UpdateRegion(region)
        searchDisposable?.dispose()
        if (query.isNullOrEmpty() || query.length <= 2) {
            loadMenu(categoryId, menuId)
        } else {
            this.query = query
            val first = paymentsRepository.getPayments(
                categoryNodeId = menuId,
                query = query,
                category = categoryId,
                offset = "0",
                location = region.kladr
            )
            // With templated set, only the templated request is subscribed and the plain one is
            // never used.
            val second = if (templated) {
                paymentsRepository.getPayments(
                    categoryNodeId = menuId,
                    query = query,
                    category = categoryId,
                    offset = "0",
                    location = region.kladr,
                    isTemplated = true
                )
            } else {
                first
            }
            val disposable =
                second
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { events.value = ShowRefresh(true) }
                    .subscribe({ response ->
                        events.value = ShowRefresh(false)
                        // A null response, a null menu, null items or an empty item list all map
                        // to ShowNoResult.
                        if (response?.menu?.items == null || response.menu?.items?.isEmpty() == true) {
                            uiState.value = ShowNoResult
                        } else {
                            uiState.value = UpdateList(response.menu, clientTypeIsLite)
                        }
                    }, {
                        events.value = ShowRefresh(false)
                    })
            searchDisposable = disposable
            // Also added to the shared subscriptions so that it is disposed of with the view
            // model.
            addToSubscription(disposable)
        }
    }

    /**
     * Any client type other than FULL counts as lite, which hides features and shows the lock
     * dialog instead of the QR scanner.
     */
    private val clientTypeIsLite: Boolean
        get() = userRepository.getClientType() != ClientType.FULL


    /**
     * Only a kFull client with "Russian Federation" citizenship goes on to the status check. Every
     * other case, including a missing dashboard model or user model, ends in an error alert.
     */
    fun openMenuItem(itemMenu: ItemMenu) {
        val esia = contractsRepository.getDashboardModel()?.userModel
        if (esia?.clientType == UserModel.ClientType.kFull) {
            if (esia.citizenship == "Russian Federation") {
                checkEsiaStatus(itemMenu)
            } else {
                events.value = ShowAlertDialog(
                    titleResId = R.string.mdc__title_alert_error,
                    messageResId = 2132018366
                )
            }
        } else {
            events.value = ShowAlertDialog(
                titleResId = R.string.mdc__title_alert_error,
                messageResId = 2132018367
            )

        }
    }

    /**
     * Resets query to an empty string, so later reloads and region changes take the menu path
     * instead of repeating an old search. The first plain page asks for 100 items from offset 0,
     * while the templated request passes no request count.
     */
    fun loadMenu(categoryId: String?, menuId: String?) {
        val LOAD_COUNT = 20
        val FIRST_LOAD_COUNT = LOAD_COUNT * 5
        this.categoryId = categoryId
        this.menuId = menuId
        this.query = ""
        uiState.value = UpdateRegion(region)
        val first = paymentsRepository.getPayments(
            categoryNodeId = menuId,
            query = query,
            category = categoryId,
            offset = "0",
            requestCount = FIRST_LOAD_COUNT.toString(),
            location = region.kladr
        )
        val second = if (templated) {
            paymentsRepository.getPayments(
                categoryNodeId = menuId,
                query = query,
                category = categoryId,
                offset = "0",
                location = region.kladr,
                isTemplated = true
            )
        } else {
            first
        }
        addToSubscription(
            second
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { events.value = ShowRefresh(true) }
                .subscribe({ response ->
                    events.value = ShowRefresh(false)
                    if (response?.menu?.items == null || response.menu?.items?.isEmpty() == true) {
                        uiState.value = ShowNoResult
                    } else {
                        uiState.value = UpdateList(response.menu, clientTypeIsLite)
                        // Invoice counts are fetched only after a non-empty list has been shown.
                        loadInvoiceCounts()
                    }
                }, {
                    events.value = ShowRefresh(false)
                })
        )
    }

    /**
     * Returns without loading when fewer items are known than this page's offset. For example,
     * currentPage 1 gives offset 20 and a plain request offset of 100 (FIRST_LOAD_COUNT), while
     * currentPage 3 gives offset 60 and a plain request offset of 60 + 80 = 140, each asking for
     * 20 items.
     */
    fun loadMorePage(currentPage: Int, totalItemCount: Int) {
        val LOAD_COUNT = 20
        val FIRST_LOAD_COUNT = LOAD_COUNT * 5
        val SECOND_LOAD_COUNT = LOAD_COUNT * 4
        val offset = currentPage * LOAD_COUNT
        if (totalItemCount < offset) return
        val reqCount: Int = if (currentPage > 1) {
            offset + SECOND_LOAD_COUNT
        } else {
            FIRST_LOAD_COUNT
        }
        val first = paymentsRepository.getPayments(
            categoryNodeId = menuId,
            query = query,
            category = categoryId,
            offset = reqCount.toString(),
            requestCount = LOAD_COUNT.toString(),
            location = region.kladr
        )
        // The templated request sends an empty query and the raw page offset (60 for page 3), not
        // reqCount.
        val second = if (templated) {
            paymentsRepository.getPayments(
                categoryNodeId = menuId,
                query = "",
                category = categoryId,
                offset = offset.toString(),
                location = region.kladr,
                isTemplated = true
            )
        } else {
            first
        }
        addToSubscription(
            second
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { events.value = ShowRefresh(true) }
                .subscribe({ response ->
                    events.value = ShowRefresh(false)
                    // The items are passed on even when they are null, without the no-result check
                    // that the other loads make.
                    uiState.value = UpdateListMore(response.menu?.items)
                }, {
                    events.value = ShowRefresh(false)
                })
        )
    }


    /**
     * Lite clients get the lock dialog and never reach the scanner. Otherwise the service id comes
     * from the payments config, with a fixed fallback when the config or service entry is missing.
     */
    fun openQrScanner() {
        if (clientTypeIsLite) {
            routingEvent.value = ShowLockDialog(configRepository.getCommonConfig().isEbsOpenAccountEnabled)
            return
        }
        val qrSrvId = configRepository.getPaymentsConfig()?.getServiceId(Service.QR)
            ?: "11742"
        routingEvent.value = StartQrActivity(qrSrvId)
    }

    /**
     * A non-empty query repeats the search. An empty category then either reloads the templated
     * menu or resubmits the (possibly empty) query, which reaches loadMenu after the debounce.
     * Everything else reloads the current category and menu.
     */
    fun reloadMenu() {
        query?.let { query ->
            if (query.isNotEmpty()) {
                submitQuery(query)
                return
            }
        }
        categoryId?.let { category ->
            if (category.isEmpty()) {
                if (templated) {
                    loadMenu(categoryId, menuId)
                } else {
                    query?.let { submitQuery(it) }
                }
                return
            }
        }
        loadMenu(categoryId, menuId)
    }

    fun openRegionSelector() {
        routingEvent.value = ShowRegionSelector(region.kladr)
    }

    /**
     * Results arrive only after the 500 ms debounce, and only the last query in a burst is
     * searched.
     */
    fun submitQuery(query: String) {
        searchSubject.onNext(query)
    }

    fun showLockDialog() {
        routingEvent.value = ShowLockDialog(configRepository.getCommonConfig().isEbsOpenAccountEnabled)
    }


    /**
     * Ignores the call unless both values are present. It stores the region before reloading with
     * the same decision order as reloadMenu, so the new kladr is used by the next request.
     */
    fun selectRegion(kladr: String?, locationName: String?) {
        if (kladr != null && locationName != null) {
            userRepository.setRegion(Region(kladr, locationName))
            region = Region(kladr, locationName)
            query?.let { query ->
                if (query.isNotEmpty()) {
                    submitQuery(query)
                    return
                }
            }
            categoryId?.let { category ->
                if (category.isEmpty()) {
                    if (templated) {
                        loadMenu(categoryId, menuId)
                    } else {
                        query?.let { submitQuery(it) }
                    }
                    return
                }
            }
            loadMenu(categoryId, menuId)
        }
    }

    /**
     * Attaches the current user id to the parameters and leaves sending to whoever observes the
     * events.
     */
    fun sendLogMessage(params: LogMessageParams) {
        events.value = SendLogMessage(params, userRepository.getUserId())
    }

    /**
     * Pushes true into the repository's templates subject only for templated lists, and does
     * nothing otherwise.
     */
    fun notifyTemplatesChanged() {
        if (templated) {
            templatesRepository.getTemplatesSubject().onNext(true)
        }
    }

    companion object

}
