/*
 * Carries the icon, id and label strings of a final screen, read by Gson and passed through a
 * Parcel or Java serialization.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinalScreen(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String
) : Parcelable, Serializable
