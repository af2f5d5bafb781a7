/*
 * Parcelable success-screen text read by Gson, made of a header, a secondary text and a button
 * name. All three are non-null in Kotlin.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessScreenDescription(
    @SerializedName("headerText") val headerText: String,
    @SerializedName("secondaryText") val secondaryText: String,
    @SerializedName("buttonName") val buttonName: String
) : Parcelable
