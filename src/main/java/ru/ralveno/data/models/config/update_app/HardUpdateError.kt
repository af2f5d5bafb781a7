/*
 * Carries the text of a hard-update error, filled from JSON by Gson using each field's serialized
 * key, spelled exactly as written.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, leaving absent keys empty.
 */
@Parcelize
data class HardUpdateError(
    @SerializedName("description") val description: String = "",
    @SerializedName("installFromWebSite") val installFromWebSite: String = "",
    @SerializedName("intstallFromStore") val intstallFromStore: String = "",
    @SerializedName("mainLabel") val mainLabel: String = "",
    @SerializedName("mainSubLabel") val mainSubLabel: String = ""
) : Parcelable
