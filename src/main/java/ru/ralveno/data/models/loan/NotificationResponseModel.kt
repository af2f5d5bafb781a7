/*
 * Maps a notification response onto the Gson keys channel, notificationId, type, status and value,
 * the same names toJson writes at its root.
 */
package ru.ralveno.data.models.loan

import com.google.gson.annotations.SerializedName

data class NotificationResponseModel(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("notificationId")
    val notificationId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("value")
    val value: NotificationResponseValue
)
