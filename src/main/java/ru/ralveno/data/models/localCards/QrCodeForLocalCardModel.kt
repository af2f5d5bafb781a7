/*
 * Gson maps the named JSON keys onto this parcelable local card QR code, which holds image data,
 * its size, a term and the available limit as a plain Double. Unset values default to empty, -1 or
 * 0.
 */
package ru.ralveno.data.models.localCards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrCodeForLocalCardModel(
    @SerializedName("image") val image: String = "",
    @SerializedName("width") val width: Int = -1,
    @SerializedName("height") val height: Int = -1,
    @SerializedName("term") val term: Long = 0,
    @SerializedName("availableLimitAmount") val availableLimitAmount: Double = -1.0,
) : Parcelable
