/*
 * Parcelable and Serializable holder for a list of push devices, read by Gson from the JSON key
 * deviceList.
 */
package ru.ralveno.data.models.wings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserPushDevicesModel(
        @SerializedName("deviceList") val deviceList: List<PushDeviceModel>
) : Parcelable, Serializable
