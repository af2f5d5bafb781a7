/*
 * One selectable marker, keyed by group and id, unselected by default.
 */
package ru.ralveno.ui.chat.rating

data class RatingMarkerUiModel(
    val groupId: Int,
    val id: Int,
    val text: String,
    val isSelected: Boolean = false
)
