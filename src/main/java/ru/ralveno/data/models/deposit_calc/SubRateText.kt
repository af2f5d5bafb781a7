/*
 * Three strings for a rate caption read by Gson: the text plus two colour fields, all kept as raw
 * strings.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubRateText(
    @SerializedName("colour")
    val colour: String,
    @SerializedName("colourText")
    val colourText: String,
    @SerializedName("text")
    val text: String
): Parcelable
