/*
 * Notification count read from JSON key notificationsCounter, left at zero when the key is absent.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class FtsNotificationCountResponse(
    @SerializedName("notificationsCounter") val notificationsCounter: Int = 0
)
