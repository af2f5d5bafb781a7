/*
 * Five step type constants; UNKNOWN comes first, holding ordinal zero.
 */
package ru.ralveno.data.models.chat

enum class AuthStepType {

    UNKNOWN,
    ROBOT_MESSAGE,
    ROBOT_TYPING,
    USER_MESSAGE,
    FINAL_MESSAGE
}
