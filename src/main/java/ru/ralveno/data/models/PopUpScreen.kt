/*
 * Describes one screen of a pop-up, filled by Gson; icon and subtitle are nullable and may be
 * absent.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The buttons list is read from the JSON key "button".
 */
@Parcelize
data class PopUpScreen(
        @SerializedName("order")    val order    : Int,
        @SerializedName("icon")     val icon     : String?,
        @SerializedName("title")    val title    : String,
        @SerializedName("subtitle") val subtitle : String?,
        @SerializedName("button")   val buttons  : List<ScreenButtonAdd>
) : Parcelable, Serializable
