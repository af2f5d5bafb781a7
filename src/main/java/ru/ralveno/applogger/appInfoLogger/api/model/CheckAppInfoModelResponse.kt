package ru.ralveno.applogger.appInfoLogger.api.model

import com.google.gson.annotations.SerializedName

/** The bank's answer whether the app list may be collected now. */
data class CheckAppInfoModelResponse(
    @SerializedName("canCollect") val canCollect: Boolean = false
)
