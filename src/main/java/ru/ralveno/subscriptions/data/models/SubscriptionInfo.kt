/*
 * Holds one subscription's name, next payment date as text, per-payment and all-time amounts, and
 * card uid in mutable fields, filled from the matching JSON keys by Gson and parcelable between
 * Android components.
 */
package ru.ralveno.subscriptions.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInfo(
    @SerializedName("name")
    var name: String,
    @SerializedName("nextPaymentDate")
    var nextPaymentDate: String,
    @SerializedName("amount")
    var amount: Long,
    @SerializedName("amountAllTime")
    var amountAllTime: Long,
    @SerializedName("cardUid")
    var cardUid: String
) : Parcelable
