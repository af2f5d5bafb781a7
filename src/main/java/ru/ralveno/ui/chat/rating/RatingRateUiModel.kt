/*
 * Rating value and its description, defaulting to zero and empty text.
 */
package ru.ralveno.ui.chat.rating

data class RatingRateUiModel(
    val value: Int = 0,
    val description: String = ""
)
