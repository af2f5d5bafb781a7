/*
 * Turns commission response models into view items for the terms-of-service screen: one turnover
 * progress item and one card per commission. Every visible string comes from formatted string
 * resources in the injected ResourceRepository, filled with month names, formatted numbers and raw
 * model values. mapProgress relies on parsePeriodDate for its end month, and the mappers keep no
 * state between calls.
 */
package ru.ralveno.ui.terms_of_service.mapper

import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.ralveno.data.models.product.commission.Commission
import ru.ralveno.data.models.product.commission.ProductCommissionResponseModel
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.terms_of_service.adapter.TermsCardCommissionViewHolder.TermsCardCommissionAdapterType
import ru.ralveno.ui.terms_of_service.adapter.TermsConditionalPaymentProgressViewHolder.TermsConditionalPaymentProgressAdapterType
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.extensions.normalizeNumber
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.text.DateUtils

class TermsOfServiceMapper(private val repository: ResourceRepository) {

    // A missing or non-numeric period yields null
    private fun parsePeriodDate(model: ProductCommissionResponseModel): Date? {
        val periodWithoutCommission = model.periodWithoutCommission
        return try {
            Calendar.getInstance().apply {
                // The day is set to 1 so a current day such as 31 cannot roll a shorter target
                // month into the next one on the lenient default calendar; the year stays the
                // current one.
                this.set(Calendar.DAY_OF_MONTH, 1)
                // Calendar months are zero-based, so a period of "3" gives index 2, the first of
                // that month.
                this.set(Calendar.MONTH, Integer.parseInt(periodWithoutCommission) - 1)
            }.time
        } catch (e: Exception) {
            null
        }
    }

    fun mapProgress(
        model: ProductCommissionResponseModel,
    ): TermsConditionalPaymentProgressAdapterType {
        val startDate = model.startDate?.let {
            DateUtils.monthNameRu(it).lowercase(Locale.ROOT)
        }
        // The end month comes from periodWithoutCommission, not from model.endDate, which is only
        // passed through below.
        val endDateMonth = parsePeriodDate(model)
        val endMonth = endDateMonth?.let {
            DateUtils.monthNameRu(it).lowercase(Locale.ROOT)
        }
        // Formatted current turnover, null when currentOborot is null; it fills the progress line
        // below.
        val formattedAmountNeedOborot = model.currentOborot?.let {
            it.formatNumber()
        }


        // Below 100 percent the text quotes the still needed turnover, otherwise the reached one:
        // 99 selects K5 with needOborot, while 100 or more selects L5 with currentOborot.
        val contributionText = if (model.completedTurnoverPercent < 100)
            repository.getFormattedString(
                R.string.K5,
                model.needOborot?.normalizeNumber,
                startDate,
                endMonth
            )
        else
            repository.getFormattedString(
                R.string.L5,
                model.currentOborot?.normalizeNumber,
                startDate,
                endMonth
            )

        return TermsConditionalPaymentProgressAdapterType(
            title = repository.getFormattedString(
                R.string.J5,
                model.commissionAmount.formatNumber()
            ),
            description = contributionText,
            progress = model.completedTurnoverPercent,
            progressDescription = "${repository.getFormattedString(
                R.string.T5,
                startDate,
                formattedAmountNeedOborot,
            )}".parseHtml(),
            cardUid = model.cardUid,
            startDate = model.startDate,
            endDate = model.endDate,
            lpNeedOborot = model.needOborot,
            currentOborot = model.currentOborot,
            commissionAmount = model.commissionAmount,

            )
    }

    fun mapCommissionCard(
        commission: Commission
    ): TermsCardCommissionAdapterType = TermsCardCommissionAdapterType(
        commissionTitle = commission.description,
        commissionAmountValue = when (commission.typeOfAmount) {
            // The amount type picks the resource with the raw commissionAmount inserted; the when
            // is exhaustive, so a new AmountType must be handled here.
            Commission.AmountType.EXACT -> {
                repository.getFormattedString(R.string.H5, commission.commissionAmount)
            }
            Commission.AmountType.FROM -> {
                repository.getFormattedString(R.string.I5, commission.commissionAmount)
            }
        },
        statusVisibility = commission.rawStatus != null,
        statusText = if (commission.rawStatus != null) {
            // The label appears only when rawStatus is present, while the icon and color below
            // always follow statusOfCommission.
            when (commission.statusOfCommission) {
                Commission.CommissionStatus.ACTIVE -> Commission.CommissionStatus.ACTIVE.textValue
                Commission.CommissionStatus.NOT_ACTIVE -> Commission.CommissionStatus.NOT_ACTIVE.textValue
            }
        } else null,
        statusIcon = when (commission.statusOfCommission) {
            Commission.CommissionStatus.ACTIVE -> R.drawable.Q1
            Commission.CommissionStatus.NOT_ACTIVE -> R.drawable.a1
        },
        statusColor = when (commission.statusOfCommission) {
            Commission.CommissionStatus.ACTIVE -> R.color.J
            Commission.CommissionStatus.NOT_ACTIVE -> R.color.v
        },
        tooltip = commission.tooltip,
    )
}
