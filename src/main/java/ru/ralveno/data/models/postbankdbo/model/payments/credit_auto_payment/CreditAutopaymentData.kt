/*
 * Carries one credit autopayment setup as a value that Gson maps to and from JSON by each
 * SerializedName key, and that can be passed in a Parcel.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only countDaysBeforePay, partialRepaymentSum and graceSum are nullable vars, so they may be left
 * null and reassigned after construction.
 */
@Parcelize
data class CreditAutopaymentData(
    @SerializedName("templateId")
    val templateId: String,
    @SerializedName("creditAutopaymentType")
    val creditAutopaymentType: String,
    @SerializedName("contractFromId")
    val contractFromId: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("contractToId")
    val contractToId: String,
    @SerializedName("paymentType")
    val paymentType: String,
    @SerializedName("countDaysBeforePay")
    var countDaysBeforePay: Int?,
    @SerializedName("monSum")
    val monSum: Double,
    @SerializedName("monDate")
    val monDate: String,
    @SerializedName("partialRepaymentSum")
    var partialRepaymentSum: Boolean?,
    @SerializedName("graceSum")
    var graceSum: Boolean?
) : Parcelable
