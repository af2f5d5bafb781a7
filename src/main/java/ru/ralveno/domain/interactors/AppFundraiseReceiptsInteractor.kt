/*
 * Fetches debit PFM timeline events for one card or agreement and turns each event into a Receipt.
 * The request is subscribed on the IO scheduler and the mapping runs on the computation scheduler.
 * Each category name is looked up in the response's category list by id, with a resource string as
 * the fallback.
 */
package ru.ralveno.domain.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.domain.models.Receipt
import ru.ralveno.fundraise.R
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.formatDate
import java.util.Date

class AppFundraiseReceiptsInteractor(private val timelineRepository: TimelineRepository,
                                     private val resourceRepository: ResourceRepository
) : FundraiseReceiptsInteractor {

    /**
     * Formatted once, when the instance is built, so an instance kept past midnight still sends
     * the earlier day as dateFrom.
     */
    private val todayDate = Date().formatDate("yyyy-MM-dd")

    override fun getReceipts(currentPage: Int, count: Int, cardUId: String?, agreeId: String?, refreshCache: Boolean): Single<List<Receipt>> {
        // Always asks for operationType "debit" with isEnergy false; paging, card, agreement and
        // cache refresh come straight from the caller.
        return timelineRepository.getPfmInfo(dateFrom = todayDate,
                              agreeId = agreeId,
                              count = count,
                              currentPage = currentPage,
                              operationType = "debit",
                              isEnergy = false,
                              cardUId = cardUId,
                              refreshCache = refreshCache)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { toReceipts(it) }
    }

    private fun toReceipts(response: TimelinePfmInfoResponseModel): List<Receipt> {

        val categories = response.categories
        val pfmInfoEvents = response.events

        return pfmInfoEvents.map { pfmInfoEvent ->

            val id = pfmInfoEvent.id
            val title = pfmInfoEvent.title
            // The default category string is used both when the response has no category list and
            // when no category matches the event's categoryId.
            val category = if (categories != null) categories.find { it.id == pfmInfoEvent.categoryId }?.name
                               ?: resourceRepository.getString(R.string.receipt_default_category)
                           else resourceRepository.getString(R.string.receipt_default_category)
            // A missing mcc becomes an empty string, and so does a missing directionFrom for
            // lastNumber, so Receipt never gets null for these two.
            val mcc = pfmInfoEvent.mcc ?: ""
            val image = IconUtils.getSizedImageUrl(pfmInfoEvent.imageName)
            val amount = pfmInfoEvent.amount
            val lastNumber = pfmInfoEvent.descriptions?.directionFrom ?: ""

            Receipt(id, title, category, mcc, image, amount, lastNumber)
        }
    }
}
