/*
 * Holds four display strings that Gson reads from same-named JSON keys, and that Parcelize makes
 * parcelable.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Absent keys leave the empty-string defaults in place.
 */
@Parcelize
data class HardUpdateAvailable(
    @SerializedName("buttonName")
    val buttonName: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("mainLabel")
    val mainLabel: String = "",
    @SerializedName("mainSubLabel")
    val mainSubLabel: String = ""
): Parcelable
