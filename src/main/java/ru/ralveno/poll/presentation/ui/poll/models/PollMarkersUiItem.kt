/*
 * UI model for a poll step offering selectable markers plus an optional free-text comment.
 * ratingLabels combines the selected marker texts with the comment, and all instances share one
 * adapter view type id.
 */
package ru.ralveno.poll.presentation.ui.poll.models

import ru.ralveno.ui.recyclerview.AdapterType

data class PollMarkersUiItem(
    override val id: Long,
    override val step: Int,
    val title: String,
    val markers: List<MarkerUiModel>,
    val userComment: UserComment = UserComment(),
    override val attention: String? = null,
) : PollUiItem() {
    override val ratingLabels: List<String>
        get() {
            val selectedMarkers = markers.filter { it.isSelected }.map { it.text }
            val comment = userComment.value?.takeIf { it.isNotBlank() }
            // The comment is appended last, and only if it is non-null and not blank; for example,
            // markers A and B selected with comment "  " gives [A, B].
            return selectedMarkers + listOfNotNull(comment)
        }

    override fun key(): Any = id

    override fun viewType(): Int = viewTypeId

    data class MarkerUiModel(
        val groupId: String,
        val id: String,
        val text: String,
        val isSelected: Boolean = false,
    )

    data class UserComment(
        val available: Boolean = false,
        val maxLength: Int = Int.MAX_VALUE,
        var value: String? = null,
        var attention: String? = null,
    )

    companion object {
        private val viewTypeId: Int = AdapterType.nextId()

        fun getViewTypeId() = viewTypeId
    }
}
