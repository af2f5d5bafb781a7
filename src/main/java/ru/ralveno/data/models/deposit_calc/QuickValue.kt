/*
 * Pairs display text with a numeric value, read by Gson and passed around as Parcelable.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickValue(
    @SerializedName("text")
    val text: String,
    @SerializedName("value")
    val value: Double
): Parcelable
