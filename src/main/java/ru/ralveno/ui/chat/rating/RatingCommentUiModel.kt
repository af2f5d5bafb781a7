/*
 * Optional comment text and attention message, both null by default.
 */
package ru.ralveno.ui.chat.rating

data class RatingCommentUiModel(
    val comment: String? = null,
    val attention: String? = null
)
