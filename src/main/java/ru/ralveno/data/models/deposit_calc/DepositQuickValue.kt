/*
 * Gson-parsed label with a Long value, which can hold amounts beyond the Int range, made
 * Parcelable through Parcelize.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositQuickValue(
    @SerializedName("text")
    val text: String,
    @SerializedName("value")
    val value: Long
) : Parcelable
