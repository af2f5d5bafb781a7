/*
 * Holds the main page's optional background image name, read from JSON and parcelable.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainPage(
    @SerializedName("backgroundImageName")
    val backgroundImageName: String?
): Parcelable
