/*
 * Immutable value holder for a rating on a chat message; every field but rateState may be null.
 */
package ru.ralveno.data.models.chat

data class RateMessageModel(val rateId: String?,
                            val chatId: String?,
                            val rateState: String,
                            val rate: Int?,
                            val rateComment: String?,
                            val rateMarkers: String?,
                            val channel: String? = null)
