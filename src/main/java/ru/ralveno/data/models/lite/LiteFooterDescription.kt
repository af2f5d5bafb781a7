/*
 * Pairs a footer button label with a nested screen description, filled from JSON by Gson and made
 * parcelable through Parcelize.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteFooterDescription(
    @SerializedName("buttonName")
    val buttonName: String,
    @SerializedName("screenDescription")
    val screenDescription: LiteScreenDescription,
) : Parcelable
