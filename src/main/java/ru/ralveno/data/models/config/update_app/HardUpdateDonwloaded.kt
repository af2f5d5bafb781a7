/*
 * Has the same shape as HardUpdateAvailable: a label, sublabel, description and button name, each
 * mapped by Gson from its JSON key.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be put into a Bundle.
 */
@Parcelize
data class HardUpdateDonwloaded(
    @SerializedName("buttonName")
    val buttonName: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("mainLabel")
    val mainLabel: String = "",
    @SerializedName("mainSubLabel")
    val mainSubLabel: String = ""
): Parcelable
