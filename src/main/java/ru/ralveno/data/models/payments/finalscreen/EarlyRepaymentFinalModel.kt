/*
 * Holds the outcome of an early repayment, filled by Gson from the JSON keys named in
 * SerializedName and made Parcelable so it can travel in Android bundles. Only status is
 * non-nullable; the date, the amounts and contractId may be null.
 */
package ru.ralveno.data.models.payments.finalscreen

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class EarlyRepaymentFinalModel(
    @SerializedName("status")
    val status: EarlyRepaymentFinalStatus,
    @SerializedName("paymentDate")
    val paymentDate: Date?,
    @SerializedName("paymentAmount")
    val paymentAmount: MoneyModel?,
    @SerializedName("needMoneyAmount")
    val needMoneyAmount: MoneyModel?,
    @SerializedName("contractId")
    val contractId: String?
) : Parcelable
