/*
 * Keeps a paged list of online receipts for a date range and a single-fetch list of offline
 * receipts, and turns whichever list is selected into row items grouped under month headers.
 * Selecting a list type feeds receiptListType, whose map runs loadBillsByType, so loads start only
 * while that LiveData is observed. Online paging and offline loading share the isLoading flag and
 * the cancelPageRequest hook, so starting one disposes the other's request. Query filtering,
 * cancel marking and opening details work on the cached lists, and results leave through postValue
 * on items, detailedBill and the loading state.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.response.SelfEmployedReceiptListResponse
import ru.ralveno.model.response.SelfEmployedReceiptListResponseOffline
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.selfemployed.entry.account.bill.history.PayHistoryInteractor.ReceiptListType
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.DetailedBillData
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewItem
import ru.ralveno.selfemployed.entry.account.bill.timeline.PropertyViewItem
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.Config
import ru.ralveno.utils.text.DateUtils

class BillHistoryViewModel(
    private val payHistoryInteractor: PayHistoryInteractor
) : BaseSelfEmployedViewModel() {

    companion object {
        /**
         * Only this format parses receipt timestamps; the other three format a parsed Date for
         * list rows, the detail screen and month headers.
         */
        private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)
        private val dotDateFormat = SimpleDateFormat("dd.MM.yyyy", Config.RU_LOCALE)
        private val dateTimeFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm", Config.RU_LOCALE)
        private val monthNameFormat = SimpleDateFormat("LLLL", Config.RU_LOCALE)
    }

    /**
     * Accumulates receipts across pages; loadPage clears it whenever page 1 is requested.
     */
    private val onlineReceipts = mutableListOf<SelfEmployedReceiptListResponse>()
    /**
     * Replaced wholesale by each successful offline fetch.
     */
    private val offlineReceipts = mutableListOf<SelfEmployedReceiptListResponseOffline>()

    private val _periodTitle = MutableLiveData<List<Any>>()
    val periodTitle: LiveData<List<Any>> = _periodTitle

    /**
     * Null until applyQueryFilter is first called, which the filter functions treat as no filter;
     * reapplied whenever fresh data arrives.
     */
    private val queryFilterState = MutableLiveData<String>()

    private val _items = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = _items

    private val _detailedBill = MutableLiveData<DetailedBillData>()
    val detailedBill: LiveData<DetailedBillData> = _detailedBill

    private val _receiptListType = MutableLiveData<ReceiptListType>()

    /**
     * Each type value seen by an observer triggers a fresh load and is passed through unchanged.
     */
    val receiptListType: LiveData<ReceiptListType> = _receiptListType.map {
        loadBillsByType(it)

        it
    }

    /**
     * Defaults to the month ending now; loadPage replaces it when a different range is requested.
     */
    var selectedDates: Pair<Date, Date> = Pair(DateUtils.addMonths(Date(), -1), Date())
        private set

    /**
     * Next page number to request; it advances only after a page succeeds.
     */
    private var currentPage = 1
    /**
     * Set once a page comes back with no receipts, which stops further paging for the range.
     */
    private var isLastPage = false
    /**
     * Claimed with getAndSet so overlapping loads return early instead of running twice.
     */
    private val isLoading: AtomicBoolean = AtomicBoolean(false)
    /**
     * Disposes the most recently started online or offline request.
     */
    private var cancelPageRequest: (() -> Unit)? = null

    init {

        _periodTitle.postValue(PropertyViewItem("За все время").singletonList())

        // The stored type is still null here, so the comparison in selectReceiptListType passes
        // and ONLINE is posted.
        selectReceiptListType(ReceiptListType.ONLINE)
    }

    /**
     * A non-blank query keeps receipts whose serviceName contains it case-sensitively. A header
     * goes before every row whose month differs from the previous row's, so a month that reappears
     * later gets a second header.
     */
    private fun filterOnlineReceipts(queryFilter: String?): List<Any> {
        val headerIndexes = mutableListOf<Pair<Int, String>>()

        val filteredByQuery =
            onlineReceipts.filter { if (queryFilter?.isBlank() == false) it.serviceName.contains(queryFilter) else true }

        val items: List<BillHistoryViewItem>

        var prevMonth = ""

        items = filteredByQuery.mapIndexed { i, field ->
            val month =
                field.dateTime?.let { isoDateTimeFormat.parse(it) }?.let { monthNameFormat.format(it) }
                    ?: ""

            if (prevMonth != month) {
                // Adding headerIndexes.size shifts each index past headers inserted earlier. For
                // months May, May, April the pairs are (0, May) and (3, April); inserting them in
                // order turns [r0, r1, r2] into [H, r0, r1, H, r2].
                headerIndexes.add(Pair(headerIndexes.size + i, month))
                prevMonth = month
            }

            BillHistoryViewItem(
                id = field.receiptId ?: "",
                operation = field.serviceName,
                date = field.dateTime?.let { isoDateTimeFormat.parse(it) }
                    ?.let { dotDateFormat.format(it) } ?: "",
                sum = field.totalSum?.let { "$it ₽" } ?: "",
                status = field.status?.let { BillStatus.valueOf(it) } ?: BillStatus.NEW
            )
        }

        val itemsWithHeaders = items.toMutableList<Any>()


        for ((index, value) in headerIndexes) {

            // Upper-cases only the first character of the month name for the header text.
            val header = value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

            itemsWithHeaders.add(index, HeaderViewItem(header))
        }

        return itemsWithHeaders
    }

    /**
     * Same grouping as the online list, but a receipt with a null serviceName is dropped whenever
     * the query is non-blank.
     */
    private fun filterOfflineReceipts(queryFilter: String?): List<Any> {
        val headerIndexes = mutableListOf<Pair<Int, String>>()

        val filteredByQuery = offlineReceipts.filter {
            if (queryFilter?.isBlank() == false) {
                it.serviceName?.contains(queryFilter) ?: false
            } else true
        }

        var prevMonth = ""

        val items: List<BillHistoryViewItem> = filteredByQuery.mapIndexed { i, field ->

            val month = isoDateTimeFormat.parse(field.createDate)?.let { monthNameFormat.format(it) } ?: ""

            if (prevMonth != month) {
                headerIndexes.add(Pair(headerIndexes.size + i, month))
                prevMonth = month
            }

            BillHistoryViewItem(
                id = field.receiptId,
                operation = field.serviceName ?: "",
                date = isoDateTimeFormat.parse(field.createDate)
                    ?.let { dotDateFormat.format(it) } ?: "",
                sum = "${field.sum} ₽",
                status = field.status?.let { BillStatus.valueOf(it) } ?: BillStatus.NEW
            )
        }
        val itemsWithHeaders = items.toMutableList<Any>()
        for ((index, value) in headerIndexes) {

            val header = value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

            itemsWithHeaders.add(index, HeaderViewItem(header))
        }
        return itemsWithHeaders
    }

    private fun loadPage(dates: Pair<Date, Date>, pageNum: Int) {

        // A new range resets paging and cancels the request in flight, releasing the flag so this
        // call can start.
        if (dates != selectedDates) {
            selectedDates = dates
            currentPage = 1
            isLastPage = false
            cancelPageRequest?.invoke()
            isLoading.set(false)
        }

        if (isLoading.getAndSet(true)) {
            return
        }

        // Page 1 starts the cache afresh, including after a range change.
        if (pageNum == 1) {
            onlineReceipts.clear()
            isLastPage = false
        }

        if (isLastPage) {
            // The flag was claimed above, so it must be released before returning.
            isLoading.set(false)
            return
        }

        val subscription =
            payHistoryInteractor.fetchBillsByDates(dates, pageNum)
                .doOnSuccess {
                    val pageReceipts = it.receipts?.filterNotNull() ?: emptyList()
                    onlineReceipts.addAll(pageReceipts)
                    // An empty page marks the end of the range for later calls.
                    isLastPage = pageReceipts.isEmpty()
                }.map {
                    // The whole cache is filtered and rendered again, not just the new page.
                    filterOnlineReceipts(queryFilterState.value)
                }.doOnSuccess {
                    // A failed page leaves currentPage unchanged, so the next loadBills asks for
                    // the same page.
                    currentPage++
                }.doFinally {
                    isLoading.set(false)
                }
                .subscribe({
                    _items.postValue(it)
                    _loadingViewState.postValue(LoadingViewState.Done)
                }, {
                    // Only a 500 response is reported as an error; any other failure shows the
                    // receipts loaded so far.
                    if (it is RequestError && it.getStatusCode() == 500) {
                        postError(it, EnumViewModel.BILLS)
                    } else {
                        _items.postValue(filterOnlineReceipts(queryFilterState.value))
                    }
                    isLoading.set(false)
                })

        // Only the newest request can be cancelled through this hook; an early return above leaves
        // the previous one in place.
        cancelPageRequest = { subscription.dispose() }

        addToSubscription(subscription)
    }

    /**
     * With no arguments this continues the current range at the next page.
     */
    fun loadBills(dates: Pair<Date, Date> = selectedDates, pageNum: Int = currentPage) {
        loadPage(dates, pageNum)
    }

    /**
     * Online receipts carry a link but no QR code or customer name.
     */
    private fun openOnlineBill(bill: SelfEmployedReceiptListResponse) {

        val mergedData = DetailedBillData(
            receiptId = bill.receiptId ?: "",
            time = bill.dateTime?.let { isoDateTimeFormat.parse(it) }
                ?.let { dateTimeFormat.format(it) } ?: "",
            sum = bill.totalSum?.let { "$it ₽" } ?: "",
            name = bill.serviceName,
            billType = bill.incomeType?.let { BillBodyRequest.BillType.valueOf(it) }
                ?: BillBodyRequest.BillType.UNKNOWN,
            billStatus = bill.status?.let { BillStatus.valueOf(it) } ?: BillStatus.NEW,
            inn = bill.customerInn ?: "",
            link = bill.link ?: "",
            qrCode = null,
            customerName = "",
            type = ReceiptListType.ONLINE
        )

        _detailedBill.postValue(mergedData)
    }

    /**
     * The status shown is always NEW, whatever the offline receipt's status field holds.
     */
    private fun openOfflineBill(bill: SelfEmployedReceiptListResponseOffline) {

        val mergedData = DetailedBillData(
            receiptId = bill.receiptId,
            time = isoDateTimeFormat.parse(bill.createDate)?.let { dateTimeFormat.format(it) } ?: "",
            sum = "${bill.sum} ₽",
            name = bill.serviceName ?: "",
            billType = bill.sumType?.let { BillBodyRequest.BillType.valueOf(it) }
                ?: BillBodyRequest.BillType.UNKNOWN,
            billStatus = BillStatus.NEW,
            inn = bill.inn,
            qrCode = bill.qrCode,
            customerName = bill.customerName,
            link = "",
            type = ReceiptListType.OFFLINE
        )

        _detailedBill.postValue(mergedData)
    }

    /**
     * An id absent from the cache for that type opens nothing.
     */
    private fun openBillDetails(type: ReceiptListType, receiptId: String) {
        when (type) {
            ReceiptListType.ONLINE ->
                onlineReceipts.firstOrNull { it.receiptId == receiptId }?.let { openOnlineBill(it) }

            ReceiptListType.OFFLINE ->
                offlineReceipts.firstOrNull { it.receiptId == receiptId }?.let { openOfflineBill(it) }
        }
    }

    fun openBill(receiptId: String) {
        // Does nothing until a list type has been dispatched.
        _receiptListType.value?.let {
            openBillDetails(it, receiptId)
        }
    }

    private fun loadOfflineBills() {

        // Offline bills share the loading flag with online paging, so an online request in flight
        // is cancelled first.
        cancelPageRequest?.invoke()
        if (isLoading.getAndSet(true)) {
            return
        }

        _items.postValue(LoaderViewItem.create().singletonList())

        val subscription =
            payHistoryInteractor.fetchBills()
                .doOnSuccess {
                    // The cache changes only on success; on failure the old offline receipts stay
                    // cached while the visible list is emptied.
                    offlineReceipts.clear()
                    offlineReceipts.addAll(it.receiptsListOffline?.filterNotNull() ?: emptyList())
                }
                .map {
                    filterOfflineReceipts(queryFilterState.value)
                }
                .doFinally {
                    isLoading.set(false)
                }
                .subscribe({ items ->
                    _items.postValue(items)
                    _loadingViewState.postValue(LoadingViewState.Done)
                }, {
                    _items.postValue(emptyList())
                    isLoading.set(false)
                })

        cancelPageRequest = { subscription.dispose() }

        addToSubscription(subscription)
    }

    private fun restartOnlineBills(dates: Pair<Date, Date>) {
        _items.postValue(LoaderViewItem.create().singletonList())

        // loadPage clears the cached online receipts for page 1, and the loader item stays until
        // the first page is posted. A load still in flight, offline or online, is cancelled first.
        currentPage = 1
        cancelPageRequest?.invoke()

        // Passing page 1 explicitly resets the cache even if the range is unchanged.
        loadBills(dates, 1)
    }

    private fun cancelOfflineReceipt(receiptId: String) {
        val cancelledReceipt: SelfEmployedReceiptListResponseOffline =
            offlineReceipts.firstOrNull { it.receiptId == receiptId } ?: return

        val currentIndex = offlineReceipts.indexOf(cancelledReceipt)

        // Replacing at the same index keeps the receipt's place and month grouping.
        offlineReceipts.removeAt(currentIndex)

        offlineReceipts.add(currentIndex, cancelledReceipt.copy(status = "WILL_BE_CANCELED"))

        // Renders with no query, ignoring the stored filter.
        _items.postValue(filterOfflineReceipts(null))
    }

    private fun cancelOnlineReceipt(receiptId: String) {
        val cancelledReceipt: SelfEmployedReceiptListResponse =
            onlineReceipts.firstOrNull { it.receiptId == receiptId } ?: return

        val currentIndex = onlineReceipts.indexOf(cancelledReceipt)

        onlineReceipts.removeAt(currentIndex)

        // Status on the copy makes the row show as pending cancellation before any reload.
        onlineReceipts.add(currentIndex, cancelledReceipt.copy(status = "WILL_BE_CANCELED"))

        _items.postValue(filterOnlineReceipts(null))
    }

    fun reloadBills(dates: Pair<Date, Date> = selectedDates) {
        // Does nothing when no list type is set yet.
        loadBillsByType(_receiptListType.value ?: return, dates)
    }

    fun loadBillsByType(billsType: ReceiptListType, dates: Pair<Date, Date> = selectedDates) {
        when (billsType) {
            ReceiptListType.ONLINE -> restartOnlineBills(dates)
            // Offline loading ignores the date range.
            ReceiptListType.OFFLINE -> loadOfflineBills()
        }
    }

    fun selectReceiptListType(type: ReceiptListType) {
        // Compares against the last dispatched value, so re-selecting the current type does not
        // reload.
        if (_receiptListType.value != type) {
            _receiptListType.postValue(type)
        }
    }

    fun cancelReceipt(receiptId: String) {
        when (_receiptListType.value) {
            ReceiptListType.ONLINE -> {
                cancelOnlineReceipt(receiptId)
                // The local mark shows at once; the reload then replaces the list with fetched
                // data.
                reloadBills()
            }
            ReceiptListType.OFFLINE -> {
                cancelOfflineReceipt(receiptId)
                reloadBills()
            }
            else -> return
        }
    }

    fun applyQueryFilter(queryFilter: String) {
        // Setting value directly must happen on the main thread; the query is kept even when
        // nothing is rendered below.
        queryFilterState.value = queryFilter

        // With an empty cache nothing is posted here; the stored query is applied when the next
        // load finishes.
        if (_receiptListType.value == ReceiptListType.ONLINE && onlineReceipts.isNotEmpty()) {
            _items.postValue(filterOnlineReceipts(queryFilter))
        } else if (_receiptListType.value == ReceiptListType.OFFLINE && offlineReceipts.isNotEmpty()) {
            _items.postValue(filterOfflineReceipts(queryFilter))
        }
    }
}
