/*
 * Builds the early repayment request that Gson serializes. The agreement id and the amount are
 * required. The source of funds is optional and defaults to null when the caller leaves it out.
 */
package ru.ralveno.data.models.loan.cdp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SendEarlyRepaymentRequestModel(
        @SerializedName("agreeId")
        val agreeId: String,
        @SerializedName("repaymentAmount")
        val repaymentAmount: Double,
        @SerializedName("sourceOfFunds")
        val sourceOfFunds: String? = null
): Parcelable
