/*
 * Holds the state of a POI filter screen: it loads filter data from the interactor and turns it
 * into rows for office types, ATM types, working-hours options and an operations list. It lets the
 * view toggle those rows and writes the choices back on save. loadFilters decides whether
 * operation groups must first be fetched and parsed from the server, merging a saved selection
 * when custom filters exist; either way buildFilterItems fills four item lists that reach the view
 * inside FillFilterList. The toggle methods change those same lists on a background thread and
 * post a small update state, so the lists must be built before any toggle or save.
 */
package ru.ralveno.ui.poi.filters

import ru.ralveno.ui.recyclerview.AdapterType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.model.OperationType
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIFiltersData.FilterGroup
import ru.ralveno.data.models.geo.POIFiltersData.FilterPOIOperation
import ru.ralveno.tools.POIUtils
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.poi.filters.PoiAllCheckedFilterViewHolder.PoiAllCheckedFilterItem
import ru.ralveno.ui.poi.filters.PoiFilterHeaderViewHolder.PoiFilterHeaderItem
import ru.ralveno.ui.poi.filters.PoiFilterViewHolder.PoiFilterItem
import ru.ralveno.ui.poi.filters.PoiOperationFilterViewHolder.PoiOperationFilterItem
import ru.ralveno.utils.data.JsonUtils

class POIFiltersViewModel(private val mapInteractor: POIMapInteractor) : BaseViewModel() {

    /**
     * Set on every loadFilters call, either to the interactor's data or to a fresh default;
     * buildFilterItems reads it and saveFilters writes back into it.
     */
    private var filtersData: POIFiltersData? = null
    /**
     * Null until buildFilterItems copies it from filtersData; saveFilters stores null as false.
     */
    private var allOperationChecked: Boolean? = null
    /**
     * True when the interactor reports custom filters; mergeSavedSelection resets it to false once
     * the saved choices are applied to freshly fetched groups.
     */
    private var fromCache = false

    private val viewData = MutableLiveData<POIFiltersViewState>()
    private val officeFilterItems: MutableList<PoiFilterItem> = mutableListOf()
    private val atmFilterItems: MutableList<PoiFilterItem> = mutableListOf()
    private val timeFilterItems: MutableList<PoiFilterItem> = mutableListOf()
    /**
     * Operations list in display order: the all-checked switch first, then for each non-hours
     * group an optional header followed by its operations.
     */
    private val allFilterItems: MutableList<AdapterType> = mutableListOf()

    fun loadFilters() {
        filtersData = mapInteractor.filtersData ?: POIFiltersData()
        fromCache = mapInteractor.isCustomFilters
        // A null group list does not count as empty here, so it goes straight to publishing.
        // Custom filters always refetch, so the saved selection can be merged onto the current
        // server groups.
        if (filtersData?.operationGroupList?.isEmpty() == true || fromCache) {
            fetchFiltersFromServer()
        } else {
            publishFilters(true)
        }
    }

    fun setAllChecked(allChecked: Boolean) {
        Single.fromCallable<Any> {
            // Both first() calls expect the switch item that buildFilterItems adds; before the
            // lists are built they throw and the Single fails.
            this.allOperationChecked = allChecked
            // update all switchers
            allFilterItems.filterIsInstance<PoiAllCheckedFilterItem>().first()
                .isChecked = allChecked
            allFilterItems.filterIsInstance<PoiOperationFilterItem>().forEach { item ->
                item.isChecked = allChecked
            }
            Thread.sleep(1000)
        }.subscribeLoadingSingleSource({
            viewData.postValue(UpdateOperationFilterList)
        })
    }

    fun setOperationChecked(operationType: String, isChecked: Boolean) {
        subscribeWithoutLoading(
            Single.fromCallable<PoiOperationFilterItem> {
                // Matches on the operation type id. If nothing matches, the callable returns null,
                // which RxJava 2 treats as an error, so the empty error handler swallows it and no
                // update is posted.
                allFilterItems.filterIsInstance<PoiOperationFilterItem>().firstOrNull { operationType == it.id }
                    ?.also {
                        it.isChecked = isChecked
                        // reset the "all checked" switch
                        if (!isChecked && allOperationChecked == true) {
                            // Unchecking any single operation also clears the master switch, both
                            // the flag and its row.
                            allOperationChecked = false
                            allFilterItems.filterIsInstance<PoiAllCheckedFilterItem>().first()
                                .isChecked = false
                        }
                    }
            }
        ) { notifyOperationFilterChanged(it) }
    }

    private fun notifyOperationFilterChanged(item: PoiOperationFilterItem?) {
        // The item argument is not used; the view refreshes the whole operations list, as the
        // office, ATM and time notifiers do for theirs.
        viewData.postValue(UpdateOperationFilterList)
    }

    fun setOfficeFilterChecked(officeFilterId: String, isChecked: Boolean) {
        subscribeWithoutLoading(
            Single.fromCallable<PoiFilterItem?> {
                // The result type is nullable here, but RxJava 2 still rejects a null result, so
                // an unknown id ends in the silent error handler, as with the ATM and time
                // variants.
                officeFilterItems.firstOrNull { officeFilterId == it.id }
                    ?.apply { this.isChecked = isChecked }
            }
        ) { officeFilterItem -> notifyOfficeFilterChanged(officeFilterItem) }
    }

    private fun notifyOfficeFilterChanged(item: PoiFilterItem?) {
        viewData.postValue(UpdateOfficeFilterList)
    }

    fun setAtmFilterChecked(atmFilterId: String, isChecked: Boolean) {
        subscribeWithoutLoading(
            Single.fromCallable<PoiFilterItem> {
                atmFilterItems.firstOrNull { atmFilterId == it.id }
                    ?.apply { this.isChecked = isChecked }
            }
        ) { atmFilterItem -> notifyAtmFilterChanged(atmFilterItem) }
    }

    private fun notifyAtmFilterChanged(item: PoiFilterItem) {
        viewData.postValue(UpdateAtmFilterList)
    }

    fun setTimeFilterChecked(timeFilterId: String, isChecked: Boolean) {
        subscribeWithoutLoading(
            Single.fromCallable<PoiFilterItem> {
                timeFilterItems.firstOrNull { timeFilterId == it.id }
                    ?.apply { this.isChecked = isChecked }
            }
        ) { timeFilterItem -> notifyTimeFilterChanged(timeFilterItem) }
    }

    private fun notifyTimeFilterChanged(timeFilterItem: PoiFilterItem) {
        viewData.postValue(UpdateTimeFilterList)
    }

    fun saveFilters() {
        filtersData?.isAllOperationChecked = allOperationChecked ?: false
        // Office and ATM rows were built with ids from type.toString(), so the same conversion
        // finds the row for each filter type; types without a row keep their old flag.
        filtersData?.typeFilters?.items?.forEach { poiType ->
            officeFilterItems.firstOrNull { poiType.type.toString() == it.id }
                ?.let { poiType.isEnabled = it.isChecked }
        }
        filtersData?.atmFilters?.items?.forEach { atmType ->
            atmFilterItems.firstOrNull { atmType.type.toString() == it.id }
                ?.let { atmType.isEnabled = it.isChecked }
        }
        // A group takes its flag from an operations-list item whose id equals the group id, if one
        // exists; otherwise its stored flag stays.
        filtersData?.operationGroupList?.forEach { group ->
            // save group
            allFilterItems.filterIsInstance<PoiOperationFilterItem>().firstOrNull { group.id == it.id }
                ?.let { group.isEnabled = it.isChecked }
            // An operation is matched first against the time rows and then against the operations
            // list, so when both hold its id the operations-list value wins. Hours operations only
            // exist as time rows, because buildFilterItems leaves the hours group out of the
            // operations list.
            group.items.forEach { operation ->
                // save operation
                timeFilterItems.firstOrNull { operation.type == it.id }
                    ?.let { operation.isEnabled = it.isChecked }

                allFilterItems.filterIsInstance<PoiOperationFilterItem>().firstOrNull { operation.type == it.id }
                    ?.let { operation.isEnabled = it.isChecked }
            }
        }
        filtersData?.let { mapInteractor.filtersData = it }
        // fromCache is still true only when parsing for a custom-filter fetch has not finished;
        // after a merge this stores false.
        mapInteractor.isCustomFilters = fromCache
        viewData.postValue(FinishWithResult)
    }

    fun fetchFiltersFromServer() {
        mapInteractor.getFilters().subscribeLoadingSingleSource({ jsonObject ->
            filtersData?.addOperationFiltersGroup(parseOperationGroups(jsonObject!!))
            publishFilters(true)
        })
    }

    private fun parseOperationGroups(jsonObject: JsonObject): MutableList<FilterGroup<FilterPOIOperation>> {
        val res = mutableListOf<FilterGroup<FilterPOIOperation>>()
        // For input such as
        // {"operationItemList":[{"groupName":{"name":"Cash","id":"CASH"},"operationList":[{"name":"Deposit","id":"DEP"}]}]}
        // this yields one group holding one operation; a missing array gives an empty result.
        val responseOperation = jsonObject.getAsJsonArray("operationItemList")
        responseOperation?.forEach { jsonElement ->
            val groupName = JsonUtils.getJsonObjectOrDefault(jsonElement.asJsonObject, "groupName", null)
            // Elements without a groupName object are dropped.
            if (groupName != null) {
                val group = try {
                    FilterGroup<FilterPOIOperation>(
                        JsonUtils.getString(groupName, "name"),
                        JsonUtils.getString(groupName, "id")
                    )
                } catch (ignore: NoSuchElementException) {
                    // If the name or id lookup throws, the whole group is skipped and the loop
                    // moves to the next element.
                    return@forEach
                }
                // Each operation is parsed on its own, so one bad entry drops only itself; a group
                // is kept even if none of its operations survive.
                JsonUtils.getJsonArrayOrDefault(jsonElement.asJsonObject, "operationList", null)?.forEach { jsonOperation ->
                    try {
                        val unpack = FilterPOIOperation(
                            JsonUtils.getString(jsonOperation.asJsonObject, "name"),
                            JsonUtils.getString(jsonOperation.asJsonObject, "id")
                        )
                        group.items.add(unpack)
                    } catch (ignore: NoSuchElementException) {
                    }
                }
                res.add(group)
            }
        }
        // Merging runs before the caller adds these groups to filtersData, while the saved groups
        // are still there to read.
        if (fromCache) {
            mergeSavedSelection(res)
        }
        return res
    }

    /**
     * Group ids and operation types are compared case-insensitively. New entries without a saved
     * counterpart keep their parsed flags, and when several saved entries match, the last one
     * wins.
     */
    private fun mergeSavedSelection(res: MutableList<FilterGroup<FilterPOIOperation>>) {
        // merge selection data
        res.forEach { newGroup ->
            // find saved group
            filtersData?.operationGroupList
                ?.filter { newGroup.id.equals(it.id, true) }
                ?.forEach { savedGroup ->
                    newGroup.isEnabled = savedGroup.isEnabled
                    // find saved operation
                    newGroup.items.forEach { newOperation ->
                        savedGroup.items?.takeIf { it.size > 0 }?.forEach { savedItem ->
                            if (newOperation.type.equals(savedItem.type, true)) {
                                newOperation.isEnabled = savedItem.isEnabled
                            }
                        }
                    }
                }
        }
        // The saved groups are dropped once their flags are copied, because the caller then adds
        // the parsed groups to this same filtersData.
        filtersData?.operationGroupList?.clear()
        fromCache = false
    }

    /**
     * Both callers pass true; the false branch only posts UpdateFilterList without rebuilding.
     */
    private fun publishFilters(isFromFiltersData: Boolean) {
        if (isFromFiltersData) {
            Single.fromCallable { buildFilterItems() }.subscribeLoadingSingleSource({
                // The view receives the live list instances, so toggles that change items in place
                // reach it before the matching update state is posted.
                viewData.postValue(FillFilterList(officeFilterItems, atmFilterItems, timeFilterItems, allFilterItems))
            })
        } else {
            viewData.postValue(UpdateFilterList)
        }
    }

    /**
     * The existing lists are cleared first, so each call rebuilds them from the filters data.
     */
    private fun buildFilterItems() {
        officeFilterItems.clear()
        atmFilterItems.clear()
        timeFilterItems.clear()
        allFilterItems.clear()
        allOperationChecked = filtersData?.isAllOperationChecked
        filtersData?.typeFilters?.items?.forEach { poiType ->
            officeFilterItems.add(
                PoiFilterItem(
                    poiType.type.toString(),
                    POIUtils.getIconRes(poiType.type),
                    mapInteractor.getTypeName(poiType.type),
                    poiType.isEnabled
                )
            )
        }
        filtersData?.atmFilters?.items?.forEach { atmType ->
            atmFilterItems.add(
                PoiFilterItem(
                    atmType.type.toString(),
                    POIUtils.getIconRes(atmType.type),
                    mapInteractor.getTypeName(atmType.type),
                    atmType.isEnabled
                )
            )
        }
        // The hours group, found by its operation code, becomes the time rows, with no icon and
        // the operation type as id.
        filtersData?.operationGroupList?.find { it.id == OperationType.HOURS.operationCode }?.let { timeGroup ->
            timeGroup.items?.forEach { time ->
                timeFilterItems.add(PoiFilterItem(time.type, null, time.name, time.isEnabled))
            }
        }
        // filters for all operation
        allFilterItems.add(PoiAllCheckedFilterItem(filtersData?.isAllOperationChecked ?: false))
        // Example: an hours group with two items and one other named group with three give two
        // time rows and five operations-list entries: the switch, one header and three operations.
        // A group without a name gets no header.
        filtersData?.operationGroupList?.forEach { group ->
            if (group.id != OperationType.HOURS.operationCode) {
                group.name?.let { allFilterItems.add(PoiFilterHeaderItem(it)) }
                group.items?.forEach { operation ->
                    allFilterItems.add(PoiOperationFilterItem(operation.type.toString(), operation.name, operation.isEnabled))
                }
            }
        }
    }

    fun getViewData(): LiveData<POIFiltersViewState> = viewData

    /**
     * Runs the source on the IO scheduler, delivers success on the main thread and ignores errors
     * through an empty handler; the disposable is kept in subscriptions.
     */
    private fun <T> subscribeWithoutLoading(single: Single<T>, success: Consumer<in T>): Single<T> {
        subscriptions.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    success,
                    Consumer { })
        )
        // The returned Single is the unsubscribed source, so subscribing to it would run the
        // callable again; the callers here ignore it.
        return single
    }
}
