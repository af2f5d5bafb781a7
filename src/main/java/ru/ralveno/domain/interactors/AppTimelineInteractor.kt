/*
 * Implements TimelineInteractor by handing every call straight to the TimelineRepository given in
 * the constructor, with no logic of its own. Banner, timeline-page and PFM-info requests all pass
 * through unchanged. Any caching, paging, filtering or error behaviour therefore comes from the
 * repository.
 */
package ru.ralveno.domain.interactors

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.interactors.TimelineInteractor
import ru.ralveno.data.models.timeline.BannerType
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.Types
import ru.ralveno.data.repository.TimelineRepository

/**
 * Holds nothing but the repository reference, so each returned Completable or Single behaves
 * exactly as the repository builds it.
 */
class AppTimelineInteractor(
    private val timelineRepository: TimelineRepository
) : TimelineInteractor {
    /**
     * Delegates to the repository's dismissBanner for the given banner type and returns that
     * Completable unchanged.
     */
    override fun showBanner(bannerType: BannerType): Completable =
        timelineRepository.dismissBanner(bannerType)

    /**
     * Forwards to the repository; sessionId is always sent empty.
     */
    override fun getTimeline(
        dateFrom: String,
        dateTo: String,
        currentPage: Int,
        count: Int,
        searchQuery: String?,
        filter: Filter?,
        types: Types?,
        amountFrom: String?,
        amountTo: String?,
        operationType: String?,
        agreeId: String?,
        cardUId: String?,
        isEnergy: Boolean,
        isLpOborot: Boolean?,
        offline: Boolean?,
        refreshCache: Boolean
    ): Single<*> =
        timelineRepository.getTimeline(
            sessionId = "",
            dateFrom = dateFrom,
            dateTo = dateTo,
            currentPage = currentPage,
            count = count,
            searchQuery = searchQuery,
            filter = filter,
            types = types,
            amountFrom = amountFrom,
            amountTo = amountTo,
            operationType = operationType,
            agreeId = agreeId,
            cardUId = cardUId,
            isEnergy = isEnergy,
            isLpOborot = isLpOborot,
            offline = offline,
            refreshCache = refreshCache
        )

    /**
     * Arguments go to the repository by position, so its parameter order must match this list.
     * Reordering either signature would silently swap same-typed values, such as count with
     * currentPage or amountFrom with amountTo.
     */
    override fun getPfmInfo(
        dateFrom: String,
        dateTo: String,
        agreeId: String?,
        count: Int,
        currentPage: Int,
        categoryId: String?,
        operationType: String?,
        filter: Filter?,
        amountFrom: String?,
        amountTo: String?,
        searchQuery: String?,
        types: Types?,
        isEnergy: Boolean,
        cardUId: String?,
        refreshCache: Boolean,
        isLpOborot: Boolean?
    ): Single<TimelinePfmInfoResponseModel> =
        timelineRepository.getPfmInfo(
            dateFrom, dateTo, agreeId, count, currentPage, categoryId, operationType, filter,
            amountFrom, amountTo, searchQuery, types, isEnergy, cardUId, refreshCache, isLpOborot
        )
}
