/*
 * Holds a bonus sum, a pay date and a loyalty code tied to an agreement id, and is Parcelable so
 * it can travel in Android bundles.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltySummary(
    @SerializedName("agreeId")
    val agreeId: String?,
    @SerializedName("bonusSum")
    val bonusSum: Double,
    @SerializedName("payDate")
    val payDate: String,
    @SerializedName("loyaltyCode")
    val loyaltyCode: String?,
) : Parcelable
