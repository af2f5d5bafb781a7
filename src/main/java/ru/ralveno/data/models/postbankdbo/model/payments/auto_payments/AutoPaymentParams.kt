package ru.ralveno.data.models.postbankdbo.model.payments.auto_payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "autoPaymentParams" of an autopayment (loan, credit card or balance top-up), as read from the product and sent back to
 * scheduleService/autopayment when it is created or changed.
 */
@Parcelize
data class AutoPaymentParams(
    var templateId: String? = null,
    var creditAutopaymentType: String? = null,
    var monDate: String = "",
    var monSum: String? = null,
    var countDaysBeforePay: Int? = null,
    var partialRepaymentSum: Boolean? = null,
    var amount: Double? = null,
    var minBalance: Double? = null,
    var maxMonthlyAmount: Double? = null,
    var paymentId: String? = null,
    var imageName: String? = null,
    var contractValue: String? = null,
    var paymentType: String? = null
) : Parcelable {

    /**
     * Builds the params of a balance autopayment (amount, minimum balance, monthly limit).
     */
    class Builder {
        private val params = AutoPaymentParams()
        fun templateId(templateId: String?) = apply { params.templateId = templateId }
        fun amount(amount: Double) = apply { params.amount = amount }
        fun minBalance(minBalance: Double) = apply { params.minBalance = minBalance }
        fun maxMonthlyAmount(maxMonthlyAmount: Double) = apply { params.maxMonthlyAmount = maxMonthlyAmount }
        fun build() = params
    }
}
