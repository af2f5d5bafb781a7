/*
 * Parcelable banner with an enabled flag and text, mapped by Gson from JSON keys of the same
 * names.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalInfoBanner(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("text")
    val text: String
) : Parcelable
