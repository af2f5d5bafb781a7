/*
 * Holds a request payload that Gson turns into JSON, with every key fixed by SerializedName so
 * renaming a Kotlin property leaves the wire format unchanged, and that Parcelize makes Parcelable
 * so it can be passed in a Bundle.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * integrationId is the only nullable property; amount is a Long while the other numbers are Int.
 */
@Parcelize
data class GetPrintedFormRequestNew(
    @SerializedName("channel") val channel: String,
    @SerializedName("annualPayment") val annualPayment: Int,
    @SerializedName("amount") val amount: Long,
    @SerializedName("currency") val currency: String,
    @SerializedName("depositName") val depositName: String,
    @SerializedName("integrationId") val integrationId: String?,
    @SerializedName("masterAccount") val masterAccount: MasterAccountNew,
    @SerializedName("product2Code") val product2Code: String,
    @SerializedName("rates") val rates: List<RateNew>,
    @SerializedName("replenishmentTerm") val replenishmentTerm: Int,
    @SerializedName("term") val term: Int
) : Parcelable
