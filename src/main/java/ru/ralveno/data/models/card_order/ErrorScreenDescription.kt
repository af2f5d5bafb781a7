/*
 * Holds the texts and buttons of an error screen read from JSON, parcelable so it can travel in a
 * Bundle.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorScreenDescription(
    @SerializedName("headerText")
    val headerText: String,
    @SerializedName("secondaryText")
    val secondaryText: String,
    @SerializedName("secondaryButton")
    val secondaryButton: SecondaryButton,
    @SerializedName("buttonName")
    val buttonName: String
): Parcelable
