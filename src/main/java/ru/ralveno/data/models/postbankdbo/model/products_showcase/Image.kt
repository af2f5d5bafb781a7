/*
 * Pairs an optional background image name with an optional overlay image name; either may be null
 * when the JSON omits it.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    @SerializedName("backgroundImageName")
    val backgroundImageName: String?,
    @SerializedName("overlayImageName")
    val overlayImageName: String?
) : Parcelable, Serializable
