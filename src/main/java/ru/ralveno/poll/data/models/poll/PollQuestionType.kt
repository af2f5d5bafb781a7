/*
 * The question kinds; UNKNOWN stands for any unrecognised type string.
 */
package ru.ralveno.poll.data.models.poll

enum class PollQuestionType {
    UNKNOWN, STAR, TEXT, SLIDER, LIST2, MULTI_BUBBLE, MULTI_CHECKBOX
}
