/*
 * Checks an answer list against a required flag: a required answer needs at least one non-empty
 * string.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

data class ChatAnswerValidator(
    val isRequired: Boolean,
    var answer: List<String> = emptyList()
) {
    val isValid: Boolean
        get() = if (isRequired) {
            answer.any { it.isNotEmpty() }
        } else {
            true
        }
}
