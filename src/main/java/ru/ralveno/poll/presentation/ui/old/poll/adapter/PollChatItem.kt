/*
 * Groups poll questions with an entry kind and optional finish text, and finds the answer length
 * limit to use.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

import ru.ralveno.poll.data.models.poll.PollAvailableValueModel
import ru.ralveno.poll.data.models.poll.PollQuestionModel

internal data class PollChatItem(
    val pollChatListQuestions: List<PollQuestionModel>?,
    val chatType: PollChatEntityType,
    val finishText: Pair<String, String>? = null

) {
    /**
     * Scans questions and their available values in order and returns the first positive
     * answerLength; a null list, null values or no positive length give 0.
     */
    fun findAnswerLength(): Int {
        pollChatListQuestions?.forEach { question ->
            question.availableValues?.let { availableValues: List<PollAvailableValueModel> ->
                for (value in availableValues) {
                    if (value.answerLength > 0) {
                        return value.answerLength
                    }
                }
            }
        }
        return 0
    }
}
