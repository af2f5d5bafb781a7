package ru.ralveno.data.models.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the "under control" pack screen shows while the option is off (UnderControlPackServiceModel):
 * a title, a description and a background picture name.
 */
@Parcelize
data class InactiveOptionScreenParams(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("backgroundImageName")
    val backgroundImageName: String? = null
) : Parcelable
