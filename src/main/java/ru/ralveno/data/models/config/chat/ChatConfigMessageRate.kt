/*
 * Parcelable chat settings made of two flags, empty-message text, three string-to-string maps and
 * a Rating; only messageRateAndroidEnabled may be null.
 */
package ru.ralveno.data.models.config.chat

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ChatConfigMessageRate(
    val chatEnabled: Boolean,
    val messageRateAndroidEnabled: Boolean?,
    val emptyMessage: String,
    val nameFrom: Map<String, String>,
    val iconFrom: Map<String, String>,
    val markers: Map<String, String>,
    val rating: Rating
) : BaseModel()
