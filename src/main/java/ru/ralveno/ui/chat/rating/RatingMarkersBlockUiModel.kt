/*
 * A titled list of markers, with attention text empty by default.
 */
package ru.ralveno.ui.chat.rating

data class RatingMarkersBlockUiModel(
    val title: String,
    val markers: List<RatingMarkerUiModel>,
    val attention: String = ""
)
