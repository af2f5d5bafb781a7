/*
 * Carries a payment amount and a month count read by Gson. Both are nullable, so a missing JSON
 * key leaves its field null.
 */
package ru.ralveno.data.models.loan.cdp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanCDPResponseModel(
        @SerializedName("payment")
        val payment: Double?,
        @SerializedName("monthCount")
        val monthCount: Int?
) : Parcelable
