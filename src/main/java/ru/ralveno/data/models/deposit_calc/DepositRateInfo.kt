/*
 * Gson-parsed description of one main rate text plus a list of SubRateText entries; Parcelize
 * needs SubRateText to be Parcelable as well.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositRateInfo(
    @SerializedName("mainRateText")
    val mainRateText: String,
    @SerializedName("subRateText")
    val subRateText: List<SubRateText>
) : Parcelable
