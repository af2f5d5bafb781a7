/*
 * Builds the detail-screen state for one loyalty timeline event, once, when the view model is
 * created. The init block calls loadState, which looks the event up by eventId and publishes
 * EventNotFound if it is missing. Otherwise it formats the date, picks texts and icons by
 * operation type and conversion type, and publishes a single Data value. Observers read the result
 * through getState as read-only LiveData.
 */
package ru.ralveno.ui.loyality.timeline.detailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import ru.ralveno.R
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationType
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.text.DateUtils

class LoyaltyOperationPreDetailedViewModel(
    private val eventId: String,
    private val loyaltyType: String,
    private val loyaltyRepository: LoyaltyRepository,
) : BaseViewModel() {
    /**
     * Only loadState writes to this; getState exposes it read-only so observers cannot change it.
     */
    private val state = MutableLiveData<LoyaltyOperationUiState>()

    fun getState(): LiveData<LoyaltyOperationUiState> = state

    /**
     * The state property is declared above this block, so it is already initialized when loadState
     * writes to it; moving init above the declaration would leave state null at that point.
     */
    init {
        loadState()
    }

    private fun loadState() {
        // The lookup runs synchronously and the result is set with setValue, so the view model
        // must be created on the main thread.
        val event = loyaltyRepository.getLoyaltyTimelineEvent(eventId)
        if (event == null) {
            state.value = LoyaltyOperationUiState.EventNotFound
            return
        }
        // A missing or unparseable date gives an empty dateTime instead of an error.
        val parsedDate = DateUtils.Parse.parseOrNull(event.dateTime)
        val dateTime: String = if (parsedDate != null) {
            // A date in the current year is shown without the year, for example "05 March, 14:30";
            // a date from an earlier year adds it.
            val dateFormat = if (DateUtils.Compare.isSameYear(parsedDate, Date())) {
                "dd MMMM, HH:mm"
            } else {
                "dd MMMM yyyy, HH:mm"
            }
            parsedDate.formatDate(dateFormat).orEmpty()
        } else {
            ""
        }
        val balance = LoyaltyOperationCostUiState.Cost(event.formattedCost)
        val balanceIconDefault = ImageSource.Resource(2131232069)
        val iconGold = ImageSource.Resource(2131232070)
        val iconBalls = ImageSource.Resource(2131232071)
        val iconRub = ImageSource.Resource(2131232068)
        // Conversion type takes priority over iconTo. With no conversion type, an iconTo of
        // "current" gives the ruble icon and any other value gives the points icon; only the
        // cashback branch uses this, for its "to" party.
        val iconBalance = when {
            event.conversionType == OperationConversionType.FOR_GOLD -> iconGold
            event.conversionType == OperationConversionType.FOR_RUBLE -> iconRub
            event.iconTo == "current" -> iconRub
            else -> iconBalls
        }


        // Anything a branch does not set stays null in Data; for example, ACCURAL and FIRE set no
        // description, from or to.
        var title: String? = null
        var description: String? = null
        var statusData: LoyaltyOperationStatusUiData? = null
        var imageSource: ImageSource? = null
        var from: LoyaltyOperationPartyUiData? = null
        var to: LoyaltyOperationPartyUiData? = null

        when (event.operationType) {
            OperationType.ORDER -> {
                title = event.orderPartnerName
                description = event.operationTitle
                imageSource = if (event.iconPartner != null) {
                    ImageSource.Url(
                        url = IconUtils.getSizedImageUrl(event.iconPartner!!),
                        placeholderDrawableId = R.drawable.ic_spb_24_default,
                        errorDrawableId = R.drawable.ic_spb_24_default
                    )
                } else {
                    null
                }
                // The "from" party is added only when nameFrom is present, and it always uses the
                // default balance icon.
                from = event.nameFrom?.let { LoyaltyOperationPartyUiData(balanceIconDefault, it) }
            }
            OperationType.CASHBACK_INTERNAL, OperationType.CASHBACK_EXTERNAL -> {
                // The cashback operation icon depends only on the conversion type, with the
                // default icon for any other type.
                imageSource = when (event.conversionType) {
                    OperationConversionType.FOR_RUBLE -> ImageSource.Resource(2131232575)
                    OperationConversionType.FOR_GOLD -> ImageSource.Resource(2131232452)
                    else -> ImageSource.Resource(R.drawable.ic_spb_24_default)
                }

                title = event.operationTitle
                from = event.nameFrom?.let { LoyaltyOperationPartyUiData(balanceIconDefault, it) }
                to = event.nameTo?.let { LoyaltyOperationPartyUiData(iconBalance, it) }
            }

            OperationType.ACCURAL, OperationType.FIRE -> {
                title = event.operationTitle
                imageSource = if (event.operationType == OperationType.ACCURAL) {
                    ImageSource.Resource(R.drawable.ic_accural)
                } else {
                    ImageSource.Resource(R.drawable.ic_fireoloyality)
                }
            }
        }

        // A status entry is added only when the event has a status.
        event.status?.also {
            statusData = LoyaltyOperationStatusUiData(it, "${event.description}")
        }

        val data = LoyaltyOperationUiState.Data(
            title = title,
            balance = balance,
            dateTime = dateTime,
            description = description,
            status = statusData,
            iconUrl = imageSource,
            from = from,
            to = to,
        )
        // State is published once per view model; nothing reloads it later.
        state.value = data
    }
}
