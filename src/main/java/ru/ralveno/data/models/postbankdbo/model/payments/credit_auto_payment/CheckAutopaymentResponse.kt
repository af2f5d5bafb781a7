/*
 * Result of an auto payment check: the autopayments found, any errors and the multipleAp flag.
 * Either list may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment

import com.google.gson.annotations.SerializedName

data class CheckAutopaymentResponse(
    @SerializedName("autopayments")
    val autopayments: List<Autopayment>?,
    @SerializedName("errors")
    val errors: List<AutoPaymentError>?,
    @SerializedName("multipleAp")
    val multipleAp: Boolean
)
