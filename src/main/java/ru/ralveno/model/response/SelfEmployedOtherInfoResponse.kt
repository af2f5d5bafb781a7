/*
 * Holds the activities and regions lists that Gson reads from JSON, and can be passed between
 * components as Parcelable or Serializable.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.model.RegionServerObject
import ru.ralveno.model.VidServerObject

/**
 * Parcelize generates the parcel code for both lists from the constructor properties.
 */
@Parcelize
data class SelfEmployedOtherInfoResponse(
    @SerializedName("activities")
    val activities: List<VidServerObject>,
    @SerializedName("regions")
    val regions: List<RegionServerObject>
) : Parcelable, Serializable
