/*
 * Holds one image URL, read from the JSON field "url", passable as Parcelable or Serializable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroImage (
    @SerializedName("url")
    val url: String
) : Parcelable, Serializable
