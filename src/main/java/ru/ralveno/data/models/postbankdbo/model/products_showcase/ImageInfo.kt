/*
 * Holds the image settings of a showcase product, read by Gson from JSON keys that match each
 * property name.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageInfo(
        @SerializedName("backgroundColor")
        val backgroundColor: String,
        @SerializedName("mainPage")
        val mainPage: Image,
        @SerializedName("middlePage")
        val middlePage: Image
) : Parcelable, Serializable
