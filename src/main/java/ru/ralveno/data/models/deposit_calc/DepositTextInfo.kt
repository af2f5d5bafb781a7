/*
 * Bundles a deposit's name, its rate and a list of extra text entries, filled from JSON by Gson
 * and passed between Android components as a Parcelable.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositTextInfo(
    @SerializedName("depositAdditionalTextInfo")
    val depositAdditionalTextInfo: List<DepositAdditionalTextInfo>,

    @SerializedName("depositName")
    val depositName: DepositName,

    @SerializedName("depositRate")
    val depositRate: DepositRate
) : Parcelable
