/*
 * A benefit entry: required label, optional sub-label and image name, mapped from JSON and
 * parcelable.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IZPBenefit(
    @SerializedName("label") val label: String,
    @SerializedName("subLabel") val subLabel: String?,
    @SerializedName("imageName") val imageName: String?,
):Parcelable
