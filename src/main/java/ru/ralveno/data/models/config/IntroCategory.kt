/*
 * Describes one intro category with its name, a list of image URL strings and a new flag. Gson
 * fills it from JSON, and Parcelize generates its Parcelable code.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroCategory(
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("introImageUrls")
    val introImageUrls: List<String>,
    @SerializedName("isNew")
    val isNew: Boolean
) : Parcelable, Serializable {
    /**
     * Zero means that no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
