/*
 * Chat rating payload, where score defaults to 0 and the rest are optional.
 */
package ru.ralveno.data.models

data class CharRateMessageModel(
    val chatId:String,
    val state: RateState,
    val value: Int = 0,
    val comment: String? = null,
    val markers: List<String>? = null
)
