/*
 * Holds upload settings; period counts seconds, so the default of 60 allows one upload per minute.
 */
package ru.ralveno.applogger.newlogger.model

import com.google.gson.annotations.SerializedName

data class NewLoggerConfigModel(
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("period") val period: Long = 60
)
