/*
 * Gson-mapped id and name of an activity, able to travel in Android bundles or through Java
 * serialization.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Activity(@SerializedName("id") val id: Int,
                    @SerializedName("name") val name: String) : Parcelable, Serializable
