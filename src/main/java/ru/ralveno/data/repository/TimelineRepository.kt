/*
 * Declares the timeline data contract: paged events, PFM information over the same filters,
 * reports, receipts, banner dismissal, merchant search and cache clearing. Every call but
 * clearCache returns a Single or Completable, so callers choose scheduling.
 */
package ru.ralveno.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.models.TimelineEventDetailModel
import ru.ralveno.data.models.TimelineMerchantSearchResponse
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.BannerType
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.Types

interface TimelineRepository {
    /**
     * The Single is untyped, so callers must cast its value; sessionId, paging, isEnergy and
     * isLpOborot have no defaults.
     */
    fun getTimeline(
        sessionId: String,
        dateFrom: String = "",
        dateTo: String = "",
        currentPage: Int,
        count: Int,
        searchQuery: String? = null,
        filter: Filter? = null,
        types: Types? = null,
        amountFrom: String? = null,
        amountTo: String? = null,
        operationType: String? = null,
        agreeId: String? = null,
        cardUId: String? = null,
        isEnergy: Boolean,
        isLpOborot: Boolean?,
        offline: Boolean? = null,
        refreshCache: Boolean = false
    ): Single<*>

    /**
     * Takes mostly the same filters as getTimeline in a different order, so named arguments keep
     * them apart.
     */
    fun getPfmInfo(
        dateFrom: String = "",
        dateTo: String = "",
        agreeId: String? = null,
        count: Int,
        currentPage: Int,
        categoryId: String? = null,
        operationType: String? = null,
        filter: Filter? = null,
        amountFrom: String? = null,
        amountTo: String? = null,
        searchQuery: String? = null,
        types: Types? = null,
        isEnergy: Boolean,
        cardUId: String? = null,
        refreshCache: Boolean = false,
        isLpOborot: Boolean? = null
    ): Single<TimelinePfmInfoResponseModel>

    fun getReport(id: String, receiptType: String = ""): Single<String>
    fun getReceipt(id: String, receiptType: String): Single<TimelineEventDetailModel>
    fun dismissBanner(bannerType: BannerType): Completable

    fun clearCache()

    fun searchTimeline(searchKey: String): Single<TimelineMerchantSearchResponse>


}
