/*
 * Gson maps the named JSON keys onto this parcelable POS credit payment QR code, which holds image
 * data, its width and height, and an optional error message.
 */
package ru.ralveno.data.models.loan.poscredit

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PosCreditPaymentQrCodeModel(
    @SerializedName("image") val image: String = "",
    @SerializedName("width") val width: Int = -1,
    @SerializedName("height") val height: Int = -1,
    @SerializedName("errorMessage") val errorMessage: String? = null,
): Parcelable
