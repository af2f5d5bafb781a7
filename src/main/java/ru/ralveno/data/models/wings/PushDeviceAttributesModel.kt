/*
 * Holds a push device's attributes for Gson, Parcelable and Java serialization; the JSON key
 * push-allowed is mapped to isPushAllowed, which is kept as an Int.
 */
package ru.ralveno.data.models.wings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Every field is a var with an empty-string or zero default.
 */
@Parcelize
data class PushDeviceAttributesModel(
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("push-allowed")
    var isPushAllowed: Int = 0,
    @SerializedName("lastModified")
    var lastModified: Long = 0,
    @SerializedName("latitude")
    var latitude: String = "",
    @SerializedName("longitude")
    var longitude: String = "",
    @SerializedName("ipAddress")
    var ipAddress: String = "",
    @SerializedName("integrationId")
    var integrationId: String = ""
): Parcelable, Serializable
