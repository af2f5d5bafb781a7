/*
 * Three label strings read by Gson from JSON keys of the same names; Parcelize generates the
 * Parcelable code so the object can travel in a Bundle.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotAvailableDepositsLabel(
    @SerializedName("notAvailableDepositMainLabel")
    val notAvailableDepositMainLabel: String,
    @SerializedName("resetFilterLabel")
    val resetFilterLabel: String,
    @SerializedName("showAllDepositsLabel")
    val showAllDepositsLabel: String
): Parcelable
