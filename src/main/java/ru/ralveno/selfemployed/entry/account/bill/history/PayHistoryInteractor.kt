/*
 * Loads receipt history from the repository as single results. Each fetch takes the first emission
 * of the repository stream and casts it to the response type that call expects. firstOrError fails
 * if the stream completes without emitting. fetchBillsByDates formats both ends of a date range
 * and delegates to fetchBillsPage.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.ralveno.model.response.ReceiptsResponse
import ru.ralveno.model.response.ReceiptsResponseOffline
import ru.ralveno.repository.SelfEmployedRepository

class PayHistoryInteractor(
    private val selfEmployedRepository: SelfEmployedRepository
) {

    private fun formatDate(date: Date): String {
        // A new formatter is built per call because SimpleDateFormat keeps mutable state and is
        // not thread-safe to share. The output is a zero-padded year-month-day with hyphens.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("ru", "RU"))
        return dateFormat.format(date)
    }

    fun fetchBills(
        dateFrom: String = "",
        dateTo: String = "",
        pageNum: Int = 0,
        searchKey: String = ""
    ) = selfEmployedRepository.getOperationsHistoryPaged(dateFrom, dateTo, pageNum, searchKey)
        .firstOrError().map { it as ReceiptsResponseOffline }

    fun fetchBillsPage(
        dateFrom: String,
        dateTo: String,
        pageNum: Int,
        searchKey: String
    ) = selfEmployedRepository.getOperationsHistory(dateFrom, dateTo, pageNum, searchKey)
        .firstOrError().map { it as ReceiptsResponse }

    fun fetchBillsByDates(
        dates: Pair<Date, Date>,
        pageNum: Int,
        searchKey: String = ""
    ) = fetchBillsPage(formatDate(dates.first), formatDate(dates.second), pageNum, searchKey)

    enum class ReceiptListType {
        ONLINE, OFFLINE
    }
}
