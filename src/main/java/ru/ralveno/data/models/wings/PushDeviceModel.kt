/*
 * Describes a push device that Gson maps from JSON, with nested attributes; deviceId is recomputed
 * from address on every read.
 */
package ru.ralveno.data.models.wings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Only attributes lacks a default, so each construction must supply it.
 */
@Parcelize
data class PushDeviceModel(
    @SerializedName("address")
    var address: String = "",
    @SerializedName("osType")
    var osType: String = "",
    @SerializedName("osVersion")
    var osVersion: String = "",
    @SerializedName("attributes")
    var attributes: PushDeviceAttributesModel
): Parcelable, Serializable{

    // First part of the address before the delimiter, or the whole address
    val deviceId:String
        get() = address.split(".").getOrNull(0) ?: address
}
