/*
 * Holds rating data for one chat; only chatId is required, and every other field defaults to null.
 */
package ru.ralveno.data.models

data class ChatRateModel(
    val chatId: String,
    val channel: String? = null,
    var state: RateState? = null,
    var value: Int? = null,
    var comment: String? = null,
    var markers: List<String>? = null,
    val rateId : String? = null
)
