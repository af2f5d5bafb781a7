/*
 * Wraps the intro categories that Gson reads from the JSON key categories, so the whole intro
 * config can pass through a parcel or Java serialization.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroConfigModel(
    @SerializedName("categories")
    val categories: List<IntroCategory>
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }
}
