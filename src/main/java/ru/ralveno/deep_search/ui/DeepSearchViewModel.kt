/*
 * Turns a search config and typed queries into lists of list items for a search screen. loadConfig
 * loads the config into items and also starts listening for queries. submitQuery feeds
 * querySubject, and each query is debounced and filtered before search runs it on the repository.
 * Each response is grouped by header in itemsByHeader, which publishItems flattens into state;
 * toggleHeader collapses or expands a header and republishes the list. Loading placeholders,
 * results, empty results and errors all go through state, while the config list goes through
 * items.
 */
package ru.ralveno.deep_search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.deep_search.R
import ru.ralveno.deep_search.adapter.delegate.DeepSearchHeaderAdapterType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchHeaderType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchPlaceholderAdapterType
import ru.ralveno.deep_search.api.DeepSearchRepository
import ru.ralveno.deep_search.api.model.DeepSearchQueryModelResponse
import ru.ralveno.deep_search.ui.mapper.DeepSearchListResponseToDeepSearchUIModelMapper
import ru.ralveno.deep_search.ui.mapper.DeepSearchQueryModelToDeepSearchItemUIModelMapper
import ru.ralveno.deep_search.ui.mapper.DeepSearchQueryModelToDeepSearchOperationUIModelMapper
import ru.ralveno.deep_search.ui.mapper.DeepSearchQueryModelToDeepSearchServiceItemUIModelMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.recyclerview.AdapterType

class DeepSearchViewModel(
    private val deepSearchRepository: DeepSearchRepository,
    private val resourceRepository: ResourceRepository,
    private val mapper: DeepSearchListResponseToDeepSearchUIModelMapper,
    private val deepSearchItemMapper: DeepSearchQueryModelToDeepSearchItemUIModelMapper,
    private val deepSearchServicesMapper: DeepSearchQueryModelToDeepSearchServiceItemUIModelMapper,
    private val deepSearchOperationsMapper: DeepSearchQueryModelToDeepSearchOperationUIModelMapper
) : BaseViewModel() {

    /**
     * Holds the list mapped from the config; a blank query sets it again with a copy so observers
     * of items get the current data again.
     */
    private val mutableItems = MutableLiveData<ShowData>()
    val items = mutableItems as LiveData<ShowData>

    /**
     * Receives loading placeholders, search results, NoMoreItemsViewState or ErrorViewState.
     */
    private val mutableState = MutableLiveData<DeepSearchViewState>()
    val state = mutableState as LiveData<DeepSearchViewState>

    /**
     * Keeps the latest query, so a query submitted before loadConfig subscribes is still
     * delivered.
     */
    private val querySubject = BehaviorSubject.create<String>()

    /**
     * Only the newest search stays subscribed; a new search or a blank query disposes the one
     * before it.
     */
    private var searchDisposable: Disposable? = null

    private var querySubscription: Disposable? = null

    /**
     * Map iteration order is the display order: chapters by groupSortOrder, then services, then
     * operations.
     */
    private val itemsByHeader =
        mutableMapOf<DeepSearchHeaderAdapterType, List<AdapterType>>()

    private fun handleQueryResponse(result: DeepSearchQueryModelResponse) {
        // Each response replaces the previous grouping completely, so toggle state from earlier
        // results is lost.
        itemsByHeader.clear()

        // Groups are sorted by groupSortOrder and the items within each group by sortOrder, before
        // items are mapped.
        result.keywords
            .sortedBy { it.groupSortOrder }
            .map { keyword -> keyword.copy(items = keyword.items.sortedBy { it.sortOrder }) }
            .forEach { keyword ->
                itemsByHeader[DeepSearchHeaderAdapterType(
                    title = keyword.groupName,
                    showAllButton = keyword.items.size > 3,
                    headerType = DeepSearchHeaderType.CHAPTER
                )] = keyword.items.map { item -> deepSearchItemMapper.map(item) }
            }

        itemsByHeader.also {
            val serviceItems = deepSearchServicesMapper.map(result)
            val operationItems = deepSearchOperationsMapper.map(result)

            val servicesHeader = DeepSearchHeaderAdapterType(
                title = "Услуги",
                showAllButton = serviceItems.size > 3,
                headerType = DeepSearchHeaderType.SERVICES
            )

            val operationsHeader = DeepSearchHeaderAdapterType(
                title = "История операций",
                showAllButton = operationItems.size > 3,
                headerType = DeepSearchHeaderType.OPERATIONS
            )

            // Empty sections get no header; if nothing at all is added, publishItems reports
            // NoMoreItemsViewState.
            if (serviceItems.isNotEmpty()) it[servicesHeader] = serviceItems
            if (operationItems.isNotEmpty()) it[operationsHeader] = operationItems

            publishItems(it)
        }
    }

    private fun showLoading() {
        val loadingItems: List<AdapterType> = listOf(
            DeepSearchHeaderAdapterType(resourceRepository.getString(R.string.d)),
            DeepSearchPlaceholderAdapterType(),
            DeepSearchPlaceholderAdapterType()
        )

        // postValue is used because doOnSubscribe runs on whatever thread subscribes, before
        // observeOn takes effect.
        mutableState.postValue(ShowData(loadingItems))
    }

    private fun publishItems(
        items: Map<DeepSearchHeaderAdapterType, List<AdapterType>>
    ) {
        // An empty map stands for "no results", both from a response and from a 404.
        if (items.isEmpty()) {
            mutableState.value = NoMoreItemsViewState
            return
        }

        val itemsToShow = mutableListOf<AdapterType>()

        // Each header is followed by its rows; for example a collapsed header with 5 items gives 1
        // header plus 3 rows.
        for ((header, list) in items) {
            itemsToShow.add(header)
            // A collapsed header shows only its first three items
            if (header.isCollapsed) itemsToShow.addAll(list.take(3))
            else itemsToShow.addAll(list)
        }

        mutableState.value = ShowData(itemsToShow)
    }

    private fun search(query: String) {
        // Disposing first stops a slower earlier query's response from replacing newer results.
        searchDisposable?.dispose()
        searchDisposable = deepSearchRepository.search(query)
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleQueryResponse(it) },
                { handleSearchError(it) })
            .apply { addToSubscription(this) }
    }

    private fun handleSearchError(throwable: Throwable) {
        // A 404 counts as "nothing found" rather than a failure.
        if (throwable is RequestError && throwable.getStatusCode() == 404) return publishItems(mapOf())
        mutableState.value = ErrorViewState
    }

    fun toggleHeader(header: DeepSearchHeaderAdapterType) {
        if (itemsByHeader.containsKey(header)) {
            // mapKeys builds a new ordered map in which the matching header is flipped. The map is
            // then refilled from it, because a changed key cannot be swapped in place and order
            // must be kept.
            itemsByHeader.mapKeys { (k, _) ->
                when (k == header) {
                    true -> k.copy(isCollapsed = !k.isCollapsed)
                    false -> k
                }
            }
                .also {
                    itemsByHeader.clear()
                    itemsByHeader.putAll(it)
                }
                .also { publishItems(itemsByHeader) }
        }
    }

    fun submitQuery(query: String) {
        querySubject.onNext(query)
    }

    /**
     * Must be called before queries have any effect, since it creates the only subscription to
     * querySubject; calling it again replaces that subscription.
     */
    fun loadConfig() {
        deepSearchRepository.fetchConfig()
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableItems.value =
                        ShowData(mapper.map(it))
                },
                { mutableState.value = ErrorViewState })
            .apply { addToSubscription(this) }

        querySubscription?.dispose()
        querySubscription = querySubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { query ->
                // A blank query cancels a running search and re-emits the current data
                if (query.isBlank()) {
                    searchDisposable?.dispose()
                    mutableItems.value?.let { mutableItems.value = it.copy() }
                }
            }
            .debounce(1000, TimeUnit.MILLISECONDS)
            .filter { query -> query.length > 1 && query.isNotBlank() }
            .subscribe({ query -> search(query) }, {})
            .apply { addToSubscription(this) }
    }
}
