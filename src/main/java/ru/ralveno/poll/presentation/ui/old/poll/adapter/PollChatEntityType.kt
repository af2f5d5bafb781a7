/*
 * Lists the kinds of entries a poll chat list can show.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

internal enum class PollChatEntityType{
    UNKNOWN, ANSWER, QUESTION_HEADER, QUESTION_RESPONSE, QUESTION, TYPING, FINISH_HEADER, FINISH_QUESTION
}
