/*
 * Wraps a single text value from JSON, passable as Parcelable and as Serializable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Step(
    @SerializedName("text")
    val text: String
) : Parcelable, Serializable
