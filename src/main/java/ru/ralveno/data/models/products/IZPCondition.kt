/*
 * A named condition link pairing a URL with its name, mapped from JSON and parcelable.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IZPCondition(
    @SerializedName("url") val url: String,
    @SerializedName("name") val name: String,
):Parcelable
