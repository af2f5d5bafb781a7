/*
 * Turns poll question models into chat list items. Submitted answer strings are first attached to
 * their questions, then questions grouped by step become the adapter's messages.
 */
package ru.ralveno.poll.presentation.ui.old.poll

import ru.ralveno.poll.data.models.poll.PollAnswerModel
import ru.ralveno.poll.data.models.poll.PollQuestionModel
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatEntityType
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatItem

internal fun mergeAnswers(
    questions: List<PollQuestionModel>,
    answerData: Map<String, List<String>>
): List<PollQuestionModel> {
    // Output follows the answer map's order, and ids that match no question are dropped; e.g. ids
    // 1,2 with {"2":["a"],"9":["b"]} yield only question 2, holding one answer "a".
    return answerData.mapNotNull { (id, answers) ->
        questions.find { it.questionId.toString() == id }
            ?.copy(answers = answers.map(::PollAnswerModel))
    }
}

internal fun buildChatItems(questions: List<PollQuestionModel>): List<PollChatItem> {
    val chatItems = mutableListOf<PollChatItem>()
    // Questions without a step all share key -1, so they form one group; groupBy keeps groups in
    // order of first appearance.
    val grouped = questions.groupBy { it.step ?: -1 }

    for ((_, questionGroup) in grouped) {
        // Only the group's first question decides the layout. For example, answered step 1 with a
        // responseValue plus unanswered step 2 gives header, answer, response, question: four
        // items.
        val isQuestionOnlyMessage = questionGroup.first().answers.isNullOrEmpty()

        if (isQuestionOnlyMessage) {
            chatItems += PollChatItem(
                pollChatListQuestions = questionGroup,
                chatType = PollChatEntityType.QUESTION
            )
        } else {
            chatItems += PollChatItem(
                pollChatListQuestions = questionGroup,
                chatType = PollChatEntityType.QUESTION_HEADER
            )
            chatItems += PollChatItem(
                pollChatListQuestions = questionGroup,
                chatType = PollChatEntityType.ANSWER
            )

            if (!questionGroup.first().responseValue.isNullOrEmpty()) {
                chatItems += PollChatItem(
                    pollChatListQuestions = questionGroup,
                    chatType = PollChatEntityType.QUESTION_RESPONSE
                )
            }
        }
    }

    return chatItems
}
