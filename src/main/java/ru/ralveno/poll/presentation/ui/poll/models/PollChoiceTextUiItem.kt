/*
 * UI model for a poll step answered by choosing among text answers. The labels it reports for
 * rating are the texts of the selected answers, in list order, and all instances share one adapter
 * view type id.
 */
package ru.ralveno.poll.presentation.ui.poll.models

import ru.ralveno.ui.recyclerview.AdapterType

data class PollChoiceTextUiItem(
    override val id: Long,
    override val step: Int,
    val title: String,
    val answerItems: List<Answers>,
    override val attention: String? = null,

    ) : PollUiItem() {

    /**
     * Rebuilt on each read, and empty when nothing is selected.
     */
    override val ratingLabels: List<String>
        get() {
            val ratingLabels = mutableListOf<String>()
            answerItems.forEach { answer ->
                if (answer.isSelected) {
                    ratingLabels.add(answer.text)
                }
            }
            return ratingLabels
        }

    override fun key(): Any = id

    override fun viewType(): Int = viewTypeId

    data class Answers(
        val groupId: String,
        val id: String,
        val text: String,
        val isSelected: Boolean = false,
    )

    companion object {
        private val viewTypeId = AdapterType.nextId()

        fun getViewTypeId(): Int {
            return viewTypeId
        }
    }
}
