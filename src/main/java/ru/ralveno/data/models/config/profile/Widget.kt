/*
 * Parcelable widget settings read by Gson, where every field is nullable and defaults to null when
 * its JSON key is missing.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code for all five fields, so a Widget can be passed through an
 * Intent or Bundle.
 */
@Parcelize
data class Widget(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("pointEnabled")
    val pointEnabled: Boolean? = null,
    @SerializedName("iconName")
    val iconName: String? = null
) : Parcelable
