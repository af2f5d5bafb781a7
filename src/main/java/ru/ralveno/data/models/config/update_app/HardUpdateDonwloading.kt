/*
 * Holds only a main label and sublabel read by Gson, with no button or description.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HardUpdateDonwloading(
    @SerializedName("mainLabel")
    val mainLabel: String = "",
    @SerializedName("mainSubLabel")
    val mainSubLabel: String = ""
): Parcelable
