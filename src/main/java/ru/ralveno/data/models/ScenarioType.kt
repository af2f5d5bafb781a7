package ru.ralveno.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.CreateApplicationResponseModel
import ru.ralveno.data.models.card_order.Delivery
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.data.models.card_order.ScheduleItemData

/**
 * The sealed class that contains the scenarios that can be used.
 */
@Parcelize
sealed class ScenarioType : Parcelable {
    /**
     * Card Reissue scenario
     * @param selectedReason The reason of reissue card
     * @param translitName The translit of client's name
     * @param cardType The type of card
     * @param deliveryAddress The client's address
     * @param pointNameData The point name for client
     * @param mainScheduleTextData Additional delivery info for client
     * @param mainScheduleTextColorData The color of [mainScheduleTextData]
     * @param listScheduleItemsData The list of delivery schedule
     * @param delivery The current delivery, if exists
     * @param selectedPaySystem The system that provides payment
     * @param createApplicationResponseModel The response from server
     * */
    @Parcelize
    data class CardReissue(
        val reissueInfoModel: ReissueInfoModel,
        val cardUuid: String,
        val selectedReason: ReissueReason,
        val selectedCard: AvailableCard,
        val delivery: Delivery?,
        val translitName: String?,
        val cardType: CardTypes,
        val commission: Int,
        var deliveryAddress: String?,
        var pointNameData: String?,
        var mainScheduleTextData: String?,
        var mainScheduleTextColorData: Int?,
        var listScheduleItemsData: List<ScheduleItemData>?,
        var selectedPaySystem: PaySystemTypes,
        var createApplicationResponseModel: CreateApplicationResponseModel?,
        var deliveryOrgCode: String? = null,
        var fromMapScreen: Boolean = false
    ) : ScenarioType()
}
