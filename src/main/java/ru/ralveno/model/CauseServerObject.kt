/*
 * Holds an id and a name read by Gson from JSON, passable between Android components as Parcelable
 * or Serializable.
 */
package ru.ralveno.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CauseServerObject(@SerializedName("id") val id: String,
                             @SerializedName("name") val name: String): Parcelable, Serializable
