/*
 * Carries an optional activeForMb flag, description and type string from JSON config, each
 * defaulting to null when not given.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextOperDayModel(
    @SerializedName("activeForMb")
    val activeForMb: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable
