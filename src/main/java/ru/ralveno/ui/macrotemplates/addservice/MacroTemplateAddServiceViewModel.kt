/*
 * Drives the screen for picking a service to add to a macro template, publishing every UI change
 * as an AddServiceViewState on one LiveData. Loading the plain menu, debounced search, paging and
 * region changes all call the same payments grid-menu request with different query and offset
 * values, turning items into MacroTemplateServiceWrapper entries. When a search finds no menu
 * items, it falls back to the macro templates repository. The fields serviceId, menuId,
 * searchQuery and region are shared by these methods. loadServicesForMenu has to run first,
 * because later searches and pages reuse the serviceId and menuId it stores.
 */
package ru.ralveno.ui.macrotemplates.addservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.macrotemplate.MacroTemplateServiceWrapper
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceCount
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.constants.Payments
import ru.ralveno.utils.extractRequestError

/**
 * The subscriptions given to addToSubscription are held by BaseViewModel. Every emission reaches
 * viewState on the main thread through observeOn, or through doOnSubscribe sitting below
 * subscribeOn.
 */
class MacroTemplateAddServiceViewModel(
        private val userRepository: UserRepository,
        private val paymentsRepository: PaymentsRepository,
        private val configRepository: ConfigRepository,
        private val macroTemplatesRepository: MacroTemplatesRepository
) : BaseViewModel() {

    private var serviceId: String? = null
    private var menuId: String? = null
    /**
     * The mutable holder is public too, so outside code can also push states. viewStateLiveData is
     * the same object typed as read-only.
     */
    val viewState = MutableLiveData<AddServiceViewState>()
    val viewStateLiveData: LiveData<AddServiceViewState> = viewState

    /**
     * Holds the last query of three or more characters. It is reset to empty when a shorter query
     * reloads the plain menu, so paging and region changes reuse only a real search term.
     */
    private var searchQuery: String = ""
    /**
     * Holds only the latest search chain, so a new search can cancel the one still running and
     * stale results cannot overwrite newer ones.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Requires the repository to hold a region when the view model is built. selectRegion and
     * loadInvoiceCount replace it later.
     */
    private var region = userRepository.getRegion()!!
    /**
     * Built at construction, so typing is handled from the start. debounce passes a query on only
     * after 500 ms with no newer text. Typing "wat" and then "wate" within that window searches
     * only "wate". Errors are swallowed by the empty consumer.
     */
    private val querysubject = PublishSubject.create<String>().apply {
        addToSubscription(
                this.debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<String> { searchServices(it) }, Consumer<Throwable> { })
        )
    }

    /**
     * Requests the first page with an empty query and no size limit. Items are mapped on the io
     * thread. A null menu or an empty item list gives an empty list, which shows ShowNoResult. Any
     * results are followed by the invoice count lookup.
     */
    fun loadServicesForMenu(serviceId: String?, menuId: String?) {
        this.serviceId = serviceId
        this.menuId = menuId
        viewState.value = AddServiceViewState.UpdateRegion(region)

        paymentsRepository.getGridMenu(null, menuId, "", serviceId, "0", null, region.kladr, null)
                .subscribeOn(Schedulers.io())
                .map {
                    val menu = it.menu
                    val items: List<ItemMenu>? = menu?.items
                    val result = mutableListOf<MacroTemplateServiceWrapper>()
                    if (!items.isNullOrEmpty()) {
                        items.mapTo(result) {
                            MacroTemplateServiceWrapper(it.displayName, it.imageName, it.serviceId, null)
                        }
                    }
                    return@map result
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.value = AddServiceViewState.UpdateRefreshing(true)
                }
                .doFinally {
                    viewState.value = AddServiceViewState.UpdateRefreshing(false)
                }
                .subscribe(Consumer { services ->
                    if (services.isNotEmpty()) {
                        showSearchResults(services)
                        loadInvoiceCount()
                    } else {
                        viewState.value = AddServiceViewState.ShowNoResult
                    }

                }, Consumer { exception ->
                    val requestError = exception.extractRequestError()
                    viewState.value = AddServiceViewState.ShowError(requestError)
                }).also { addToSubscription(it) }
    }

    fun refreshRegion() {
        viewState.value = AddServiceViewState.UpdateRegion(region)
    }

    fun onQrScanClick(screenId: String) {
        // Only FULL clients get the QR activity. Other client types get the lock dialog, which is
        // passed the account-opening flag from the common config.
        if (userRepository.getClientType() == ClientType.FULL) {
            // Fallback QR service id when the payments config has none
            val serviceId =
                    if (configRepository.getPaymentsConfig() != null &&
                            configRepository.getPaymentsConfig()?.getServiceId(Service.QR) != null)
                        // The null check above makes the config value the one normally used. The
                        // empty-string default applies only if a later call returns null.
                        configRepository.getPaymentsConfig()?.getServiceId(Service.QR) ?: ""
                    else "11742"
            val login = userRepository.getUserName()
            // The logger model sent with the activity records a tap on the qrScan item, with the
            // chosen service id as its value.
            viewState.value = AddServiceViewState.StartQrActivity(serviceId,
                    OldLoggerModel(
                            login,
                            screenId,
                            "menuservice",
                            UserActivity().apply {
                                action = Action.TAP
                                elementType = ElementType.ITEM
                                elementId = "qrScan"
                                value = serviceId
                            }
                    )
            )
        } else {
            viewState.value =
                    AddServiceViewState.ShowLockDialog(configRepository.getCommonConfig().isEbsOpenAccountEnabled)
        }
    }

    fun retrySearch() {
        // With no stored query, retry does not reload the menu. It only clears the refreshing
        // indicator.
        if (searchQuery.isNotEmpty()) {
            searchServices(searchQuery)
        } else {
            viewState.value = AddServiceViewState.UpdateRefreshing(false)
        }
    }

    fun showRegionSelector() {
        viewState.value = AddServiceViewState.ShowRegionSelector(region.kladr)
    }

    /**
     * Pages hold 20 items. Nothing loads once totalHits is below pageIndex * 20. For pageIndex 0
     * and 1 the offset is 100. Beyond that it is from + 80, so page 2 requests offset 120 and page
     * 3 requests offset 140. The stored searchQuery and region go into the request. Results are
     * appended through ShowMoreSearchResults, and an empty list is still emitted.
     */
    fun loadNextPage(pageIndex: Int, totalHits: Int) {
        val from = pageIndex * 20
        if (totalHits < from) return
        val size = 20
        val offset = if (pageIndex > 1) from + 80 else 100
        paymentsRepository
                .getGridMenu(
                        null,
                        menuId,
                        searchQuery,
                        serviceId,
                        offset.toString(),
                        size.toString(),
                        region.kladr,
                        null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    viewState.value = AddServiceViewState.UpdateRefreshing(true)
                }
                .doFinally {
                    viewState.value = AddServiceViewState.UpdateRefreshing(false)
                }
                .subscribe(Consumer<MenuWrapper> {
                    val menu = it?.menu?.items
                    val result = mutableListOf<MacroTemplateServiceWrapper>()
                    if (menu != null) {
                        menu.mapTo(result) {
                            MacroTemplateServiceWrapper(it.displayName, it.imageName, it.serviceId, null)
                        }
                    }
                    viewState.value = AddServiceViewState.ShowMoreSearchResults(result)
                }, Consumer {
                    viewState.value  = AddServiceViewState.ShowError(it.extractRequestError())
                }).also { addToSubscription(it) }
    }

    fun onSearchQueryChanged(query: String) {
        querysubject.onNext(query)
    }

    /**
     * The region is saved in the repository and kept locally, then the current query runs again.
     * An empty or short query falls through to a plain menu reload in the new region.
     */
    fun selectRegion(id: String, name: String) {
        userRepository.setRegion(Region(id, name))
        region = Region(id, name)
        viewState.value = AddServiceViewState.UpdateRegion(region)
        searchServices(searchQuery)
    }

    /**
     * Every call re-emits the region and cancels the previous search before branching. A query
     * such as "abc" searches with the extra true flag. A query such as "ab" clears searchQuery and
     * reloads the unfiltered menu.
     */
    fun searchServices(query: String) {
        viewState.value = AddServiceViewState.UpdateRegion(region)
        searchDisposable?.dispose()
        // Only queries of three or more characters hit the search. Shorter ones reload the plain
        // menu and clear searchQuery.
        if (query.length > 2) {
            searchQuery = query
            // The disposable is stored here and also given to addToSubscription. A later search
            // can then cancel it, and clearing the view model disposes it as well.
            searchDisposable = paymentsRepository.getGridMenu(
                    null, menuId,
                    query,
                    serviceId,
                    "0", null, region.kladr, null, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        viewState.value = AddServiceViewState.UpdateRefreshing(true)
                    }
                    .doFinally {
                        viewState.value = AddServiceViewState.UpdateRefreshing(false)
                    }
                    .subscribe(Consumer { result ->
                        result?.menu?.items?.let { items ->
                            if (items.isNotEmpty()) {
                                // A null menu, null items or an empty list all fall back to
                                // searchMacroServices with the same query.
                                val providers = items.map {
                                    MacroTemplateServiceWrapper(it.displayName, it.imageName, it.serviceId, null)
                                }
                                showSearchResults(providers)
                            } else {
                                searchMacroServices(query)
                            }

                        } ?: searchMacroServices(query)

                    }, Consumer { exception ->
                        viewState.value = AddServiceViewState.UpdateRefreshing(false)
                        val requestError = exception.extractRequestError()
                        viewState.value = AddServiceViewState.ShowError(requestError)
                    }).also { addToSubscription(it) }
        } else {
            searchQuery = ""
            loadServicesForMenu(serviceId, menuId)
        }
    }

    /**
     * When serviceId is one of Payments.allowedCodes, an entry with every field null is placed
     * first, ahead of the providers. Otherwise the providers are shown unchanged.
     */
    private fun showSearchResults(providers: List<MacroTemplateServiceWrapper>) {
        val results = mutableListOf<MacroTemplateServiceWrapper>()

        if (Payments.allowedCodes.contains(serviceId)){
            results.add(createAllServicesWrapper())
        }
        results.addAll(providers)
        viewState.value = AddServiceViewState.ShowSearchResults(results)
    }

    private fun createAllServicesWrapper(): MacroTemplateServiceWrapper =
            MacroTemplateServiceWrapper(null, null, null, null)

    /**
     * The region is read again from the repository before the category counts are fetched. Only
     * the first category whose id equals serviceId is shown. A missing list, no match or an error
     * emits nothing.
     */
    private fun loadInvoiceCount() {
        this.region = userRepository.getRegion()!!
        paymentsRepository.loadCategories(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<InvoiceCount> { category ->
                    category.categoryCount
                            ?.firstOrNull {
                                it.categoryId ==  serviceId
                            }
                            ?.also {
                                viewState.value = AddServiceViewState.ShowInvoice(it)
                            }
                }, Consumer<Throwable> { }).also { addToSubscription(it) }
    }

    /**
     * This reassigns searchDisposable, so the next searchServices call cancels this fallback
     * search too. The chain has no subscribeOn, so the repository call runs on the subscribing
     * thread.
     */
    private fun searchMacroServices(query: String) {
        searchDisposable = macroTemplatesRepository.searchMacroTemplates(query)
                .doOnSubscribe { viewState.value = AddServiceViewState.UpdateRefreshing(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.value = AddServiceViewState.UpdateRefreshing(false) }
                .subscribe(Consumer { result ->
                    showSearchResults(result.toMutableList())
                }, Consumer {
                    // A failed macro template search clears the refreshing flag and shows the
                    // error state.
                    viewState.value = AddServiceViewState.UpdateRefreshing(false)
                    viewState.value = AddServiceViewState.ShowError(it.extractRequestError())
                }).also { addToSubscription(it) }
    }

    companion object

}
