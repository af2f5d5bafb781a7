/*
 * Turns one poll question into the UI items that render it, choosing the item kind from the
 * question type. Each known type yields exactly one item, and an unknown type yields none, so the
 * screen shows nothing for it. The private builders copy id, step and title, and a missing label
 * becomes an empty string.
 */
package ru.ralveno.poll.presentation.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.poll.data.models.poll.response.PollQuestion
import ru.ralveno.poll.presentation.ui.poll.models.PollChoiceTextUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollMarkersUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollStarsUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollUiItem

internal class PollQuestionToUiModelMapper : Mapper<PollQuestion, List<PollUiItem>> {

    override fun map(model: PollQuestion): List<PollUiItem> {
        // The when covers every Type without an else, so a new type will not compile until it gets
        // a branch.
        return when (model.type) {
            PollQuestion.Type.SINGLE_CHOICE_LIST -> listOf(model.getSingleChoiceUiItem())
            PollQuestion.Type.MULTI_BUBBLES -> listOf(model.getMultiChoiceUiItem())
            PollQuestion.Type.STARS -> listOf(model.getStarsUiItem())
            PollQuestion.Type.UNKNOWN -> emptyList()
        }
    }

    private fun PollQuestion.getSingleChoiceUiItem() = PollChoiceTextUiItem(
        id = questionId,
        step = step,
        title = mainLabel.orEmpty(),
        answerItems = availableValues.map { PollChoiceTextUiItem.Answers(questionId.toString(), it.availableAnswerId.toString(), it.value) },
    )

    private fun PollQuestion.getMultiChoiceUiItem(): PollMarkersUiItem {
        return PollMarkersUiItem(
            id = questionId,
            step = step,
            title = mainLabel.orEmpty(),
            markers = availableValues.filter { it.hasMarker() }
                .map { PollMarkersUiItem.MarkerUiModel(questionId.toString(), it.availableAnswerId.toString(), it.value) },
            userComment = PollMarkersUiItem.UserComment(userCommentAvailable(), userCommentMaxLength()),
        )
    }

    private fun PollQuestion.getStarsUiItem() = PollStarsUiItem(
        id = questionId,
        step = step,
        title = mainLabel.orEmpty(),
        subTitle = label.orEmpty(),
    )
}
