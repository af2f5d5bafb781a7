/*
 * Describes one screen's configuration as Gson reads it: its order, header, lists of Title and
 * AdditionalControl entries, and an optional ScreenButton.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Both lists are nullable, so callers must handle null as well as empty.
 */
@Parcelize
data class ScreenConfiguration(
    @SerializedName("order")
    val order: Int?,
    @SerializedName("header")
    val header: String?,
    @SerializedName("titleList")
    val titleList: List<Title>?,
    @SerializedName("additionalControlList")
    val additionalControlList: List<AdditionalControl>?,
    @SerializedName("button")
    val button: ScreenButton?
) : Parcelable, Serializable
