package ru.ralveno.data.models.postbankdbo.model.payments.auto_payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "autoPaymentParams" of a loan or credit-card autopayment, as read from the product and sent back to
 * scheduleService/autopayment when it is created or changed.
 */
@Parcelize
data class AutoPaymentParams(
    var templateId: String? = null,
    var creditAutopaymentType: String? = null,
    var monDate: String = "",
    var monSum: String? = null,
    var countDaysBeforePay: Int? = null,
    var partialRepaymentSum: Boolean? = null
) : Parcelable
