/*
 * Builds the card service-commission state: a title with the formatted commission amount, a
 * description and an optional progress caption, plus the raw response fields passed through
 * unchanged. Both texts depend on one threshold on completedTurnoverPercent. Below 100, the
 * description names the purchase amount still needed and the end date, and a caption reports
 * current purchases. At 100 or more, the description says purchases are complete and no commission
 * will be charged, and there is no caption.
 */
package ru.ralveno.data.mappers

import ru.ralveno.data.models.product.commission.ProductCommissionResponseModel
import ru.ralveno.ui.detailed.adapter.viewholders.ConditionalPaymentStateUiModel
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.extensions.normalizeNumber
import ru.ralveno.utils.text.DateUtils

class CreditProductCommissionResponseToUiModelMapper :
    Mapper<ProductCommissionResponseModel, ConditionalPaymentStateUiModel> {
    override fun map(model: ProductCommissionResponseModel): ConditionalPaymentStateUiModel {
        val month =
            model.startDate?.let {
                DateUtils.monthNameRu(it).lowercase()
            }

        val startDate = model.startDate?.let { DateUtils.dayMonthNameFormat_.format(it) }

        val endDate = model.endDate?.let { DateUtils.dayMonthNameFormat_.format(it) }

        val needOborot = model.needOborot?.formatNumber()

        val currentOborot = model.currentOborot?.formatNumber()

        // For example, completedTurnoverPercent 40 gives the "make purchases from needOborot ₽
        // until endDate" text, while 100 or 120 gives the completion text.
        var text: String =
            if (model.completedTurnoverPercent < 100) {
                "Совершите покупки по карте на сумму от ${model.needOborot?.normalizeNumber} ₽ до ${endDate}, и обслуживание карты в текущем периоде будет бесплатным"
            } else {
                "Покупки на ${model.currentOborot?.normalizeNumber} ₽ в текущем периоде совершены. Комиссия за обслуживание взиматься не будет"
            }
        var purchasesText: String? = null
        // The caption is set only below 100, so progressDescription is null once the turnover
        // target is reached.
        if (model.completedTurnoverPercent < 100) {
            purchasesText = "Совершено покупок в текущем периоде на ${model.currentOborot?.normalizeNumber} ₽"
        }

        // Alongside the texts, the UI model keeps the unformatted dates, amounts and cardUid from
        // the response.
        return ConditionalPaymentStateUiModel(
            title = "Комиссия за обслуживание: ${model.commissionAmount.formatNumber()} ₽",
            description = text,
            progress = model.completedTurnoverPercent,
            progressDescription = purchasesText,
            cardUid = model.cardUid,
            startDate = model.startDate,
            endDate = model.endDate,
            lpNeedOborot = model.needOborot,
            currentOborot = model.currentOborot,
            commissionAmount = model.commissionAmount,
        )
    }
}
