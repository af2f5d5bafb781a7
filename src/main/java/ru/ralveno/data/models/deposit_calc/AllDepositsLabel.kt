/*
 * Parcelable pair of main and sub deposit label strings, mapped by Gson from JSON keys of the same
 * names.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AllDepositsLabel(
    @SerializedName("mainDepositLabel")
    val mainDepositLabel: String,
    @SerializedName("subDepositLabel")
    val subDepositLabel: String
) : Parcelable
