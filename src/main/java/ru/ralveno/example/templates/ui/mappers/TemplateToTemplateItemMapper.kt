/*
 * Converts a payment template into its row model for the template list. The autopay and schedule
 * flags come from the template's amounts and status. The shown amount prefers the scheduled amount
 * over the template's own amount, and a next payment date appears only for an enabled schedule.
 */
package ru.ralveno.example.templates.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.example.templates.ui.delegates.TemplateItemDelegate
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class TemplateToTemplateItemMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Template, TemplateItemDelegate.TemplateItemModel> {

    /**
     * Every call shares the one injected builder, so each call sets the amount from minor units
     * and the alternate style again before building.
     */
    private fun formatAmount(amount: Long) =
        moneyBuilder
            .setAmountFromMinor(amount)
            .setAlternateStyle()
            .build()

    override fun map(model: Template): TemplateItemDelegate.TemplateItemModel {
        with(model) {
            // Autopay is shown only with a positive amount and a status of ON or PENDING_ON, so an
            // amount of 0 with STATUS_ON gives false.
            val autopayEnabled =
                getAutoPayAmount() > 0 && (getAutoPayStatus() == AutoPayment.AutoPaymentStatus.STATUS_ON || getAutoPayStatus() == AutoPayment.AutoPaymentStatus.STATUS_PENDING_ON)
            val isScheduledEnabled = getScheduledAmount().toInt() > 0 && isScheduled
            val amountFormatted: CharSequence? = when {
                // A nonzero scheduled amount wins; when it is zero, the template's own amount is
                // used, and with neither the description is null.
                getScheduledAmount().toInt() != 0 -> formatAmount(getScheduledAmount())
                amount != null -> formatAmount(amount!!.amount)
                else -> null
            }
            // The seconds value is scaled to milliseconds for the formatter, so 86400 becomes
            // 86400000; a zero value or a disabled schedule leaves the date null.
            val nextPaymentDate = (nextFireDateUnix * 1000)
                .takeIf {
                    isScheduledEnabled && it != 0L
                }
                ?.let { DateUtils.dayMonthNameFormat_.format(it) }

            return TemplateItemDelegate.TemplateItemModel(
                title = name ?: "",
                imageName = imageName,
                autoPayEnabled = autopayEnabled,
                schedulePayEnabled = isScheduledEnabled,
                templateDescription = amountFormatted,
                templateDate = nextPaymentDate,
                shortPresentationValue = shortPresentationValue,
                templateIdForClick = id
            )
        }
    }
}
