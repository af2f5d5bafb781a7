/*
 * Holds a middle page's background and overlay image names, both non-null, read from JSON and
 * parcelable.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiddlePage(
    @SerializedName("backgroundImageName")
    val backgroundImageName: String,
    @SerializedName("overlayImageName")
    val overlayImageName: String
): Parcelable
