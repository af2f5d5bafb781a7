/*
 * Parcelable wrapper holding one qr string, which Gson serializes under the key qr.
 */
package ru.ralveno.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidateCyberQrModel(
    @SerializedName("qr")
    val qr: String
): Parcelable
