/*
 * Logging settings read by Gson; because every parameter has a default, Kotlin adds a no-argument
 * constructor, so keys absent from the JSON keep these defaults.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

data class Configuration(
    @SerializedName("period") val period: Int = 0,
    @SerializedName("sessionId") val sessionId: String = "",
    @SerializedName("loggingEnabled") val isLoggingEnabled: Boolean = false,
    @SerializedName("loggingAreas") val loggingAreas: List<LoggingArea>? = null,
    @SerializedName("objectives") val objectives: Objectives? = null
)
