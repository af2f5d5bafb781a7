/*
 * Immutable rating screen state; markers and comment stay null until supplied.
 */
package ru.ralveno.ui.chat.rating

data class ChatRatingViewState(
    val title: String,
    val subTitle: String,
    val rate: RatingRateUiModel = RatingRateUiModel(),
    val markers: RatingMarkersBlockUiModel? = null,
    val comment: RatingCommentUiModel? = null
)
