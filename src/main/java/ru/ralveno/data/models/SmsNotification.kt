/*
 * Gson reads this entry from JSON keys with the same names, and it can be passed in a Bundle as
 * either a Parcelable or a Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsNotification(
    @SerializedName("code") val code: String,
    @SerializedName("defaultValue") val defaultValue: Boolean,
    @SerializedName("packageId") val packageId: String,
    @SerializedName("label") val label: String,
    @SerializedName("text") val text: String,
) : Parcelable, Serializable
