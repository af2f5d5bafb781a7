/*
 * Parcelable advertisement label with text, colours, an enabled flag and a main-label flag, mapped
 * by Gson.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only newColour and newBackgroundColor are nullable; the other colour fields are declared
 * non-null.
 */
@Parcelize
data class AdvertisementLabel(
    @SerializedName("colour")
    val colour: String,
    @SerializedName("newColour")
    val newColour: String?,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("text")
    val text: String,
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("isMain")
    val isMain: Boolean,
    @SerializedName("newBackgroundColor")
    val newBackgroundColor: String?
) : Parcelable
