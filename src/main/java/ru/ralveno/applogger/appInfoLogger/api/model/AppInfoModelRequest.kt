package ru.ralveno.applogger.appInfoLogger.api.model

import com.google.gson.annotations.SerializedName

/** One installed application as sent to the bank. */
data class AppInfoModelRequest(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("versionName") val versionName: String?,
    @SerializedName("firstInstallTime") val firstInstallTime: Long
)
