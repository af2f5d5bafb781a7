/*
 * Describes one log event, serialized under the annotated names, with defaults for every field.
 */
package ru.ralveno.applogger.newlogger.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.utils.text.DateUtils

/**
 * Kotlin evaluates the time defaults on each construction, so every defaulted instance gets its
 * own values rather than a shared one.
 */
data class NewLoggerModel(
    @SerializedName("type") val type: String = "",
    @SerializedName("subType") val subType: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("eventParams") val eventParams: Map<String, Any?> = mutableMapOf(),
    @SerializedName("clientDt") val clientDt: String = DateUtils.nowIsoString(),
    @SerializedName("timestamp") val timestamp: Long = DateUtils.now()
)
