/*
 * Holds the ip, creation time and browser shown on a deep link confirmation screen; each field is
 * nullable.
 */
package ru.ralveno.data.models.deeplink

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkConfirmationScreenModel(
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("browser")
    val browser: String?
) : Parcelable
