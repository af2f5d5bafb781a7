/*
 * Holds a loan's super-rate figures, dates and state as Gson reads them from JSON, with each
 * property bound to its key by @SerializedName.
 */
package ru.ralveno.data.models.contract.loan

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import android.os.Parcelable

@Parcelize
data class SuperRate(
        @SerializedName("payCount")
        val payCount: Long,
        @SerializedName("periodCount")
        val periodCount: Long,
        @SerializedName("retSum")
        val retSum: Double,
        @SerializedName("startDate")
        val startDate: String?,
        @SerializedName("state")
        val state: SuperRateState?,
        @SerializedName("superEnabled")
        val superEnabled: Boolean,
        @SerializedName("superEndDate")
        val superEndDate: String?,
        @SerializedName("superMinDate")
        val superMinDate: String?,
        @SerializedName("superSummAccum")
        val superSummAccum: Double,
        @SerializedName("superSummEnd")
        val superSummEnd: Double
) : Parcelable, Serializable
