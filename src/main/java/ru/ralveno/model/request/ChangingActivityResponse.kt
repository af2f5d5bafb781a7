/*
 * Response wrapper with an optional final notification, which stays null when the JSON has no
 * finalNotification.
 */
package ru.ralveno.model.request

import com.google.gson.annotations.SerializedName
import ru.ralveno.model.response.Notification

data class ChangingActivityResponse(
    @SerializedName("finalNotification")
    val finalNotification: Notification? = null
)
