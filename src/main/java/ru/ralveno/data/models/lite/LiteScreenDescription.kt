/*
 * Describes one screen by image name, header, optional description, a required main button and an
 * optional secondary button, mapped from same-named JSON keys.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteScreenDescription(
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("header")
    val header: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("mainButton")
    val mainButton: LiteButton,
    @SerializedName("secondaryButton")
    val secondaryButton: LiteButton?
) : Parcelable
