/*
 * Holds a network type and signal strength, both "unknown" unless set.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

data class NetworkState(
    @SerializedName("networkType")
    val networkType: String = "unknown",
    @SerializedName("signalStrength")
    val signalStrength: String = "unknown"
)
