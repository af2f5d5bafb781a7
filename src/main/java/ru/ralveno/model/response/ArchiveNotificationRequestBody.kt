/*
 * Request body that sends a list of message ids under the single JSON key messageId.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class ArchiveNotificationRequestBody(@SerializedName("messageId") val messageIds: List<String>)
