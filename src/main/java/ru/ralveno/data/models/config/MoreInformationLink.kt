/*
 * Titled link read by Gson from the "title" and "url" keys, and passed between Android components
 * as a Parcelable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreInformationLink(
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String
) : Parcelable
