/*
 * Pairs a payment template with a mutable selection flag and computes its display values once, at
 * construction: amount defaulting to 0, scheduled amount, autopay activity and a formatted next
 * fire date. Equality and hash depend only on the template, never on selected.
 */
package ru.ralveno.ui.models

import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.utils.text.DateUtils

class TemplateWrapper(
        val template: Template,
        var selected: Boolean = false
) {

    val amount = template.amount?.amount ?: 0L
    val scheduledAmount = template.getScheduledAmount()
    /**
     * A status of ON or PENDING_ON with an autopay amount of 0 still counts as inactive.
     */
    val autoPayActive =
            (template.getAutoPayStatus() == AutoPayment.AutoPaymentStatus.STATUS_ON || template.getAutoPayStatus() == AutoPayment.AutoPaymentStatus.STATUS_PENDING_ON) && template.getAutoPayAmount() > 0
    val nextFireDateText: String = DateUtils.dayMonthNameFormat_.format(template.nextFireDateUnix * 1000)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateWrapper) return false

        if (template != other.template) return false

        return true
    }

    override fun hashCode(): Int {
        return template.hashCode() * 31
    }

    override fun toString(): String {
        return "TemplateWrapper(template=$template, selected=$selected)"
    }
}
