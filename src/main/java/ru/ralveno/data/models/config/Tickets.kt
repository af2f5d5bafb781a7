/*
 * Holds a single enabled flag from JSON, passable as Parcelable or Serializable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tickets(
    @SerializedName("enabled")
    val enabled: Boolean
) : Parcelable, Serializable
