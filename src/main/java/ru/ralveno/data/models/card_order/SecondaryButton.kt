/*
 * Parcelable secondary button read by Gson; JSON key buttonName fills secondaryButtonName, while
 * action keeps its name.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondaryButton(
    @SerializedName("buttonName") val secondaryButtonName: String,
    @SerializedName("action") val action: String
): Parcelable
