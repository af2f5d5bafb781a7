/*
 * Describes one tax period's amounts as nullable doubles, with dueDate turned into a Date by
 * Gson's date handling.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Defaults take effect only when Kotlin code calls the constructor without that argument; debt
 * defaults to null, the other amounts to zero.
 */
@Parcelize
data class TaxInfoResponse(
    @SerializedName("sum") val sum: Double? = 0.0,
    @SerializedName("period") val period: String? = "",
    @SerializedName("dueDate") val dueDate: Date? = null,
    @SerializedName("debt") val debt: Double? = null,
    @SerializedName("penalties") val penalties: Double? = 0.0,
    @SerializedName("overpayment") val overpayment: Double? = 0.0
) : Parcelable, Serializable
