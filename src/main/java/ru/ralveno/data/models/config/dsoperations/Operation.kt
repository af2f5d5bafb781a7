/*
 * Pairs a method string with a path string read by Gson from JSON, with its Parcel code generated
 * by Parcelize.
 */
package ru.ralveno.data.models.config.dsoperations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Operation(
    @SerializedName("method")
    val method: String,
    @SerializedName("path")
    val path: String
): Parcelable
