/*
 * Holds an oktmo code and a name read by Gson from JSON, passable between Android components as
 * Parcelable or Serializable.
 */
package ru.ralveno.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionServerObject(@SerializedName("oktmo") val oktmo: String,
                              @SerializedName("name") val name: String): Parcelable, Serializable
