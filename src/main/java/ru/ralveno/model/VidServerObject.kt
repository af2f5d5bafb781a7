/*
 * Describes an entry with an optional parent link and active flag, read by Gson from JSON and
 * passable as Parcelable or Serializable.
 */
package ru.ralveno.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VidServerObject(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String = "",
        @SerializedName("parentId") val parentId: String?,
        @SerializedName("isActive") val active: Boolean?
) : Parcelable, Serializable
