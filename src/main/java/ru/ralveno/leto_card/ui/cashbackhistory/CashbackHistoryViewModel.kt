/*
 * Holds the cashback screen's data as two LiveData streams. Cashback details come in through the
 * constructor and are posted once at creation. The timeline is fetched only when loadTimeline is
 * called, and its result, or null on error, is posted for observers.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.FilterType
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class CashbackHistoryViewModel(
    private val cashbackDetails: LetoCardCashbackDetailsModel?,
    private val timelineRepository: TimelineRepository
) : BaseViewModel() {
    /**
     * Null here marks a failed load, which the screen skips.
     */
    private val timelineData = MutableLiveData<TimelinePfmInfoResponseModel?>()
    private val cashbackData = MutableLiveData<LetoCardCashbackDetailsModel?>()

    init {
        cashbackData.postValue(cashbackDetails)
    }

    fun getCashbackData(): LiveData<LetoCardCashbackDetailsModel?> {
        return cashbackData
    }

    /**
     * Requests the first page of up to 100 cashback events without forcing a cache refresh.
     * Because postValue hands the value to the main thread later, observers see the result
     * asynchronously.
     */
    fun loadTimeline(theatreCardId: String?){
        // Only these arguments are passed (isEnergy false), the rest keep the repository's defaults
        subscribeLoadingSingleSource(
            timelineRepository.getPfmInfo(
                cardUId = theatreCardId,
                count = 100,
                currentPage = 1,
                filter = Filter(FilterType.LETO_CARD_CASHBACK),
                isEnergy = false,
                refreshCache = false
            ),  { timelineData.postValue(it) }, { timelineData.postValue(null) }
        )
    }

    fun getTimelineData(): LiveData<TimelinePfmInfoResponseModel?> {
        return timelineData
    }
}
